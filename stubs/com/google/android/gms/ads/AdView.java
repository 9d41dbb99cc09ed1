// A plain stand-in for Google Mobile Ads, written for this project; no ad network exists here.
// A banner's place in a layout: an empty View that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No ad to load: nothing changes on screen.
    public void loadAd(AdRequest adRequest) {
    }
}
