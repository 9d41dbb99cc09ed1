// A plain stand-in for Google Mobile Ads, written for this project; no ad network exists here.
// The error every load answers with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError() {
        super("No ad network is available; no ad was loaded.");
    }
}
