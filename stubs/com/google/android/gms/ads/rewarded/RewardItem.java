// A plain stand-in for Google Mobile Ads, written for this project; no ad network exists here.
// No RewardItem is ever made here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
