/*
 * Stand-in for MPAndroidChart (published on JitPack only: not served by any registry this build uses),
 * written from the app's calls.
 * A view that draws bar and line data together on a Canvas: grid lines, axis lines and labels of the
 * x axis and both y axes, then the data through its renderer. No touch handling (scaling is off in the app).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.List;

public class CombinedChart extends View {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    protected CombinedData mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidateOnAnimation());
    protected DataRenderer mRenderer;
    protected DrawOrder[] mDrawOrder = { DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER };
    protected final ComponentBase mDescription = new ComponentBase();
    protected final ComponentBase mLegend = new ComponentBase();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    protected String mNoDataText = "No chart data available.";
    protected boolean mDrawGridBackground = false;
    protected boolean mScaleEnabled = true;
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context) { this(context, null); }

    public CombinedChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public ComponentBase getDescription() { return mDescription; }
    public ComponentBase getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public DrawOrder[] getDrawOrder() { return mDrawOrder; }
    public DataRenderer getRenderer() { return mRenderer; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
        if (renderer instanceof CombinedChartRenderer) ((CombinedChartRenderer) renderer).createRenderers();
        invalidate();
    }

    public CombinedData getData() { return mData; }

    public void setData(CombinedData data) {
        mData = data;
        if (mRenderer instanceof CombinedChartRenderer) ((CombinedChartRenderer) mRenderer).createRenderers();
        invalidate();
    }

    public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
    /** This stand-in has no bubble, candle or scatter data: always null. */
    public ChartData<?> getBubbleData() { return null; }
    public ChartData<?> getCandleData() { return null; }
    public ChartData<?> getScatterData() { return null; }

    public void setNoDataText(String text) { mNoDataText = text; invalidate(); }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void animateY(int durationMillis) { mAnimator.animateY(durationMillis); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                // This stub draws the no-data text in grey; the library draws it in its info paint
                // colour, an orange by default, which setNoDataTextColor can change.
                mLabelPaint.setColor(Color.GRAY);
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mLabelPaint);
            }
            return;
        }
        float[] x = mData.getXRange();
        mXAxis.calculate(x[0], x[1]);
        float[] left = mData.getYRange(YAxis.AxisDependency.LEFT);
        float[] right = mData.getYRange(YAxis.AxisDependency.RIGHT);
        if (left == null) left = right != null ? right : new float[] {0f, 1f};
        if (right == null) right = left;
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);

        float pad = Utils.convertDpToPixel(6f);
        float textHeight = mLabelPaint.getFontSpacing();
        mViewPortHandler.restrainViewPort(pad + labelWidth(mAxisLeft), pad + textHeight / 2f,
                pad + labelWidth(mAxisRight), pad + (labelsShown(mXAxis) ? textHeight + pad : 0f));
        mLeftTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
        mRightTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum);

        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        float t = mViewPortHandler.contentTop(), b = mViewPortHandler.contentBottom();
        if (mDrawGridBackground) {
            mGridPaint.setStyle(Paint.Style.FILL);
            mGridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridPaint);
            mGridPaint.setStyle(Paint.Style.STROKE);
        }
        drawYAxis(canvas, mAxisLeft, mLeftTransformer, l, r, l - pad, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, mRightTransformer, l, r, r + pad, Paint.Align.LEFT);
        if (mXAxis.isEnabled()) {
            List<Float> values = mXAxis.getLabelValues();
            for (float v : values) {
                float px = mLeftTransformer.pixelX(v);
                if (mXAxis.isDrawGridLinesEnabled()) gridLine(canvas, mXAxis, px, t, px, b);
                if (mXAxis.isDrawLabelsEnabled()) {
                    label(mXAxis, Paint.Align.CENTER);
                    // This stub always draws the x labels below the content, whatever
                    // XAxis.getPosition() returns. In the library the position decides where they
                    // go, and its default is TOP.
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v), px, b + pad + textHeight * 0.8f, mLabelPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) axisLine(canvas, mXAxis, l, b, r, b);
        }
        mRenderer.drawData(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer tr, float l, float r, float labelX, Paint.Align align) {
        if (!axis.isEnabled()) return;
        float textHeight = mLabelPaint.getFontSpacing();
        for (float v : axis.getLabelValues()) {
            float py = tr.pixelY(v);
            if (axis.isDrawGridLinesEnabled()) gridLine(canvas, axis, l, py, r, py);
            if (axis.isDrawLabelsEnabled()) {
                label(axis, align);
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v), labelX, py + textHeight / 3f, mLabelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float ax = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? l : r;
            axisLine(canvas, axis, ax, mViewPortHandler.contentTop(), ax, mViewPortHandler.contentBottom());
        }
    }

    private boolean labelsShown(AxisBase axis) { return axis.isEnabled() && axis.isDrawLabelsEnabled(); }

    private float labelWidth(YAxis axis) {
        if (!labelsShown(axis)) return 0f;
        label(axis, Paint.Align.LEFT);
        float w = 0f;
        for (float v : axis.getLabelValues()) w = Math.max(w, mLabelPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        return w;
    }

    private void label(AxisBase axis, Paint.Align align) {
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTypeface(axis.getTypeface());
        mLabelPaint.setTextAlign(align);
    }

    private void gridLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getGridLineWidth()));
        canvas.drawLine(x0, y0, x1, y1, mGridPaint);
    }

    private void axisLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        mGridPaint.setColor(axis.getAxisLineColor());
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        canvas.drawLine(x0, y0, x1, y1, mGridPaint);
    }
}
