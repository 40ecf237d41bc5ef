// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.ChartData), written from this project's callers: the
// data sets of a chart and their bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> dataSets = new ArrayList<>();

    public ChartData() {
    }

    public ChartData(List<T> dataSets) {
        this.dataSets.addAll(dataSets);
    }

    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) count += set.getEntryCount();
        return count;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) set.setDrawValues(enabled);
    }

    /** Smallest x of all entries; 0 when there are none. */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) if (set.getEntryCount() > 0) min = Math.min(min, set.getXMin());
        return min == Float.MAX_VALUE ? 0 : min;
    }

    /** Largest x of all entries; 0 when there are none. */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) if (set.getEntryCount() > 0) max = Math.max(max, set.getXMax());
        return max == -Float.MAX_VALUE ? 0 : max;
    }

    /** Smallest y of all entries; 0 when there are none. */
    public float getYMin() {
        return bound(null, false);
    }

    /** Largest y of all entries; 0 when there are none. */
    public float getYMax() {
        return bound(null, true);
    }

    /** Smallest y of the sets on that axis, or of the other axis' sets when it has none. */
    public float getYMin(YAxis.AxisDependency axis) {
        return hasSetsOn(axis) ? bound(axis, false) : bound(null, false);
    }

    /** Largest y of the sets on that axis, or of the other axis' sets when it has none. */
    public float getYMax(YAxis.AxisDependency axis) {
        return hasSetsOn(axis) ? bound(axis, true) : bound(null, true);
    }

    private boolean hasSetsOn(YAxis.AxisDependency axis) {
        for (T set : dataSets) if (set.getAxisDependency() == axis && set.getEntryCount() > 0) return true;
        return false;
    }

    private float bound(YAxis.AxisDependency axis, boolean max) {
        float result = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() == 0 || (axis != null && set.getAxisDependency() != axis)) continue;
            result = max ? Math.max(result, set.getYMax()) : Math.min(result, set.getYMin());
        }
        return Math.abs(result) == Float.MAX_VALUE ? 0 : result;
    }
}
