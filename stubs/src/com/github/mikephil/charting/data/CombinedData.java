/*
 * Stand-in for MPAndroidChart (published on JitPack only: not served by any registry this build uses),
 * written from the app's calls.
 * Bar and line data shown together in a CombinedChart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import java.util.ArrayList;
import java.util.List;

public class CombinedData {
    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
    }

    public void setData(BarData data) { mBarData = data; }
    public void setData(LineData data) { mLineData = data; }
    public BarData getBarData() { return mBarData; }
    public LineData getLineData() { return mLineData; }

    /** All sets, bars first. */
    public List<DataSet<? extends Entry>> getAllDataSets() {
        List<DataSet<? extends Entry>> all = new ArrayList<>();
        if (mBarData != null) all.addAll(mBarData.getDataSets());
        if (mLineData != null) all.addAll(mLineData.getDataSets());
        return all;
    }

    /** {xMin, xMax}; bars widen the range by half a bar on each side. */
    public float[] getXRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        float half = mBarData != null ? mBarData.getBarWidth() / 2f : 0f;
        for (DataSet<? extends Entry> set : getAllDataSets()) {
            if (set.getEntryCount() == 0) continue;
            float pad = set instanceof BarDataSet ? half : 0f;
            min = Math.min(min, set.getXMin() - pad);
            max = Math.max(max, set.getXMax() + pad);
        }
        return min > max ? new float[] {0f, 1f} : new float[] {min, max};
    }

    /** {yMin, yMax} of the sets scaled to the given axis; bars always include 0. */
    public float[] getYRange(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : getAllDataSets()) {
            if (set.getAxisDependency() != axis || set.getEntryCount() == 0) continue;
            min = Math.min(min, set.getYMin());
            max = Math.max(max, set.getYMax());
            if (set instanceof BarDataSet) { min = Math.min(min, 0f); max = Math.max(max, 0f); }
        }
        return min > max ? null : new float[] {min, max};
    }
}
