// A plain stand-in for Google Mobile Ads, written for this project; no ad network exists here.
// A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
