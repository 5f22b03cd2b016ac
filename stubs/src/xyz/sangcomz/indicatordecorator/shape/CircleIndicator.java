/*
 * Stand-in for IndicatorDecorator (not served by any registry), written from the app's calls.
 * A round page dot, in one colour for the current page and another for the rest.
 */
package xyz.sangcomz.indicatordecorator.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CircleIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColorActive = Color.DKGRAY;
    private int mColorInactive = Color.LTGRAY;

    public void setColorActive(int color) { mColorActive = color; }

    public void setColorInactive(int color) { mColorInactive = color; }

    public void draw(Canvas canvas, float cx, float cy, float radius, boolean active) {
        mPaint.setColor(active ? mColorActive : mColorInactive);
        canvas.drawCircle(cx, cy, radius, mPaint);
    }
}
