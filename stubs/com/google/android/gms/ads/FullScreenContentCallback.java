// A plain stand-in for Google Mobile Ads, written for this project; no ad network exists here.
// Never called here, since no full screen ad ever loads; the app overrides these.
package com.google.android.gms.ads;

public class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
