// A stand-in for MPAndroidChart written for this project: the library is not served here.
// LineDataSet: the entries of one line, its label (drawn as the legend), its colour and the colour and
// size (dp) of the values written beside its points. No styling beyond that.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {

    private List<Entry> mEntries;
    private String mLabel;
    private int mColor = Color.DKGRAY;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 10f;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public int getColor() {
        return mColor;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }
}
