// A stand-in for MPAndroidChart written for this project: the library is not served here.
// XAxis: position, granularity and grid flag are kept as settings only; the chart always writes each
// entry's x value under the chart and draws no grid.
package com.github.mikephil.charting.components;

public class XAxis {

    // BOTTOM is the only position the callers use.
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private float mGranularity = 1f;
    private boolean mDrawGridLines = true;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }
}
