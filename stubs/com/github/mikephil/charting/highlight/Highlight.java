// A stand-in for MPAndroidChart written for this project: the library is not served here.
// Highlight: the tapped point (x, y and the index of its data set) that a LineChart hands to its marker
// together with the Entry. It holds the values only.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private float mX;
    private float mY;
    private int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }
}
