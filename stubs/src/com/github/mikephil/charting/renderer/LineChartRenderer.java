/*
 * Stand-in for MPAndroidChart (published on JitPack only: not served by any registry this build uses),
 * written from the app's calls.
 * Draws each line data set as a straight-segment path (dashed if the set says so), with its circles
 * when enabled.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected CombinedChart mChart;
    private final Path mPath = new Path();

    public LineChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        float phase = mAnimator.getPhaseY();
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            mPath.reset();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = t.pixelX(e.getX()), y = t.pixelY(e.getY() * phase);
                if (j == 0) mPath.moveTo(x, y); else mPath.lineTo(x, y);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mRenderPaint.setPathEffect(set.getDashPathEffect());
            c.drawPath(mPath, mRenderPaint);
            mRenderPaint.setPathEffect(null);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    mRenderPaint.setColor(set.getColor(j));
                    // Each circle takes the data set's colour at index j and a fixed 4 dp radius
                    // with no hole, whereas MPAndroidChart draws circles in the set's own circle
                    // colours, circle radius and hole settings.
                    c.drawCircle(t.pixelX(e.getX()), t.pixelY(e.getY() * phase), Utils.convertDpToPixel(4f), mRenderPaint);
                }
            }
        }
    }
}
