/*
 * Stand-in for MPAndroidChart (published on JitPack only: not served by any registry this build uses),
 * written from the app's calls.
 * An axis: its range (set or taken from the data), label step, grid lines, axis line and labels.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    /**
     * This stub defaults the grid colour to light grey; the library's default grid colour is
     * Color.GRAY.
     */
    protected int mGridColor = Color.LTGRAY;
    protected float mGridLineWidth = 1f;
    protected int mAxisLineColor = Color.GRAY;
    protected ValueFormatter mValueFormatter;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public float getGridLineWidth() { return mGridLineWidth; }
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    public int getAxisLineColor() { return mAxisLineColor; }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) mValueFormatter = new ValueFormatter() { };
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    public float getGranularity() { return mGranularity; }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /** Sets the range from the data where the app has not fixed it. */
    public void calculate(float dataMin, float dataMax) {
        // This stub uses the data minimum and maximum as they are. The library's y axis widens a
        // range taken from the data by 10 percent at the top and at the bottom, unless that bound
        // is fixed.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max <= min) {
            if (mCustomAxisMax) min = max - 1f; else max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** The label values: multiples of the granularity when set, else about six rounded steps. */
    public List<Float> getLabelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        // In this stub an enabled granularity becomes the step itself while the range holds at
        // most 50 steps. For example, a range of 100 with granularity 5 gives 21 labels 5 apart.
        // The library treats granularity only as the smallest allowed step between labels.
        float step = mGranularityEnabled && mGranularity > 0f && range / mGranularity <= 50f
                ? mGranularity : niceStep(range / 6f);
        List<Float> values = new ArrayList<>();
        if (step <= 0f || Float.isNaN(step) || Float.isInfinite(step)) return values;
        double first = Math.ceil(mAxisMinimum / step) * step;
        for (double v = first; v <= mAxisMaximum + step * 1e-4; v += step) values.add((float) v);
        return values;
    }

    private static float niceStep(float raw) {
        if (raw <= 0f) return 1f;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice = residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1;
        return (float) (nice * magnitude);
    }
}
