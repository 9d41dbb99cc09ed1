// A stand-in for MPAndroidChart written for this project: the library is not served here.
// LineData: holds the one data set that a LineChart draws (this stand-in draws a single set).
package com.github.mikephil.charting.data;

public class LineData {

    private LineDataSet mDataSet;

    public LineData(LineDataSet dataSet) {
        mDataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return mDataSet;
    }
}
