// A stand-in for MPAndroidChart written for this project: the library is not served here.
// LimitLine: a horizontal line at a y value with a label, drawn by the chart across its width in the
// line's colour and width (dp), the label above its right end in the text colour and size (dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {

    private float mLimit;
    private String mLabel;
    private int mLineColor = Color.RED;
    private float mLineWidth = 2f;
    private int mTextColor = Color.BLACK;
    private float mTextSize = 10f;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
