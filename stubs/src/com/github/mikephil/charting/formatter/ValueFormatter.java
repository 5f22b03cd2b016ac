/*
 * Stand-in for MPAndroidChart (published on JitPack only: not served by any registry this build uses),
 * written from the app's calls.
 * Turns an axis or data value into its label; the app subclasses it for day names and time units.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("#.#");

    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
