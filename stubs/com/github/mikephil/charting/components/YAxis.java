// A stand-in for MPAndroidChart written for this project: the library is not served here.
// YAxis: the left axis' range (the chart scales y between its minimum and maximum), its limit lines,
// the zero-line flag and whether it is drawn. The right axis is never drawn. No automatic range, no
// grid, no label formatting.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis {

    private boolean mEnabled = true;
    private boolean mDrawZeroLine = false;
    // callers set both ends; 0 to 100 until they do
    private float mAxisMinimum = 0f;
    private float mAxisMaximum = 100f;
    private List<LimitLine> mLimitLines = new ArrayList<LimitLine>();

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
