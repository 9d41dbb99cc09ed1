// A plain stand-in for Google Mobile Ads, written for this project; no ad network exists here.
// An error with a message.
package com.google.android.gms.ads;

public class AdError {

    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
