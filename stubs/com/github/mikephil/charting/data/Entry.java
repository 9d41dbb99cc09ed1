// A stand-in for MPAndroidChart written for this project: the library is not served here.
// Entry: one point of a data set, its x and y values and a data object riding along (a marker may show it).
// Nothing else of the library's Entry is here.
package com.github.mikephil.charting.data;

public class Entry {

    private float mX;
    private float mY;
    private Object mData;

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
