// A stand-in for MPAndroidChart written for this project: the library is not served here.
// Description: the chart's description text, of which only the enabled flag is kept; nothing is drawn.
package com.github.mikephil.charting.components;

public class Description {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
