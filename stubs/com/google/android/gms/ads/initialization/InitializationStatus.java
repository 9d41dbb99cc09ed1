// A plain stand-in for Google Mobile Ads, written for this project; no ad network exists here.
// The status handed to OnInitializationCompleteListener; it holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
