// A plain stand-in for Google Mobile Ads, written for this project; no ad network exists here.
// Nothing here ever calls onUserEarnedReward: no reward is ever earned.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
