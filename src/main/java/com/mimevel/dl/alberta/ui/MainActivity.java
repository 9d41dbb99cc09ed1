/*
 * Fills the inherited mEnabledEntries list with sixteen entry ids and then hands off to the base
 * activity's onCreate.
 */
package com.mimevel.dl.alberta.ui;

import android.os.Bundle;

import com.mimevel.dl.dmv.ui.MainBaseActivity;

public class MainActivity extends MainBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // entry ids enabled for this app, in display order
        mEnabledEntries.add(5);
        // The ids are not in numeric order (5 comes first, 24 before 21, 65 before 63), so the
        // order of these add calls sets the display order.
        mEnabledEntries.add(1);
        mEnabledEntries.add(2);
        mEnabledEntries.add(3);
        mEnabledEntries.add(4);
        mEnabledEntries.add(24);
        mEnabledEntries.add(21);
        mEnabledEntries.add(22);
        mEnabledEntries.add(23);
        mEnabledEntries.add(41);
        mEnabledEntries.add(42);
        mEnabledEntries.add(44);
        mEnabledEntries.add(62);
        mEnabledEntries.add(65);
        mEnabledEntries.add(63);
        mEnabledEntries.add(64);

        // This runs only after the list is filled, so anything the base onCreate reads from
        // mEnabledEntries already sees all sixteen ids.
        super.onCreate(savedInstanceState);
    }
}
