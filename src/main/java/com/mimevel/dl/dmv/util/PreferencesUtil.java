/*
 * Reads and writes a few app-wide values in the private SharedPreferences file named by
 * PREFS_SYSTEM: a saved version code, reward points, a reward timestamp and a clean-mode flag.
 * Each getter returns 0 or false when its key was never written. Each setter saves with apply(),
 * which updates the in-memory copy at once and writes to disk in the background. A getter called
 * right after a setter therefore sees the new value.
 */
package com.mimevel.dl.dmv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferencesUtil {
    private final Context mContext;
    /**
     * Every getter and setter opens this one file, so all the keys below share it.
     */
    public final String PREFS_SYSTEM = "DMVPrefs";

    public PreferencesUtil(Context appContext) {
        mContext = appContext;
    }

    // saved app version code
    public long getSavedVersionCode() {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_SYSTEM, Context.MODE_PRIVATE);

        // Returns 0 until setSavedVersionCode has stored a value.
        long savedVersionCode = settings.getLong("SAVED_VERSION_CODE", 0);
        return savedVersionCode;
    }

    public void setSavedVersionCode(long savedVersionCode) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_SYSTEM, Context.MODE_PRIVATE);
        settings.edit().putLong("SAVED_VERSION_CODE", savedVersionCode).apply();
    }

    // reward point
    public int getRewardPoint() {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_SYSTEM, Context.MODE_PRIVATE);

        int rewardPoint = settings.getInt("REWARD_POINT", 0);
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_SYSTEM, Context.MODE_PRIVATE);

        // The value is logged before apply() queues it for saving.
        Log.d("dmvcore", "set reward point to " + rewardPoint);
        settings.edit().putInt("REWARD_POINT", rewardPoint).apply();
    }

    // reward date time
    public long getRewardDateTime() {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_SYSTEM, Context.MODE_PRIVATE);

        // Stored as a long; 0 means no reward time has been saved yet.
        long rewardDateTime = settings.getLong("REWARD_DATETIME", 0);
        return rewardDateTime;
    }

    public void setRewardDateTime(long datetime) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_SYSTEM, Context.MODE_PRIVATE);

        Log.d("dmvcore", "set reward datetime to " + datetime);
        settings.edit().putLong("REWARD_DATETIME", datetime).apply();
    }

    // clean mode enabled or disabled
    public boolean getCleanMode() {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_SYSTEM, Context.MODE_PRIVATE);

        // The default is false, so clean mode stays off until setCleanMode(true) is called.
        boolean cleanMode = settings.getBoolean("CLEAN_MODE", false);
        return cleanMode;
    }

    public void setCleanMode(boolean cleanMode) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_SYSTEM, Context.MODE_PRIVATE);

        Log.d("dmvcore", "set clean mode to " + cleanMode);
        settings.edit().putBoolean("CLEAN_MODE", cleanMode).apply();
    }
}
