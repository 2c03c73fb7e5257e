// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet dataSet) {
        super(dataSet);
    }
}
