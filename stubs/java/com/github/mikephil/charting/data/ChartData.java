// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

/** A chart's data (one data set here) and the range of its values. */
public abstract class ChartData<D extends DataSet<? extends Entry>> {

    private final D dataSet;
    private boolean drawValues = true;
    private float yMin;
    private float yMax;
    private float xMin;
    private float xMax;

    protected ChartData(D dataSet) {
        this.dataSet = dataSet;
        notifyDataChanged();
    }

    public D getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Recomputes the value range after the entries changed. */
    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        if (dataSet != null) {
            for (Entry e : dataSet.getEntries()) {
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        if (yMin > yMax) {
            yMin = yMax = xMin = xMax = 0f;
        }
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }
}
