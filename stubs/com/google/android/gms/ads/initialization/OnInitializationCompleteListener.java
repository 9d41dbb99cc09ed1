// A plain stand-in for Google Mobile Ads, written for this project; no ad network exists here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
