/*
 * Drives the main screen under Robolectric and checks three things: what each bottom-navigation
 * tab shows, the practice summary with its dialogs, and the Intents the My Space rows send. Each
 * test builds its own MainActivity. The summary test writes answer traces through a
 * TraceController opened on the same database name and version the screen reads. It then pauses
 * and resumes the activity so the summary is read again. click and openFromMain let other tests
 * reach a screen the way a user would, by tab and row position.
 */
package com.mimevel.dl.dmv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimevel.dl.alberta.ui.MainActivity;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TraceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Taps a list row as the user does, with the row view the adapter makes. */
    static void click(ListView list, int position) {
        // getView with a null convertView inflates a fresh row, so the click carries a real view
        // as a user tap would, and the item id comes from the adapter.
        ListAdapter a = list.getAdapter();
        list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
    }

    /** Starts the main screen, picks a tab and taps a row; returns the Intent that the tap started. */
    static Intent openFromMain(int tabId, int position) {
        // A fresh activity per call, so each returned Intent comes from its own launch and an
        // earlier tap's Intent can't be returned by mistake.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(tabId);
        click(main.findViewById(R.id.mainEntryList), position);
        // getNextStartedActivity removes the Intent it returns, and null means the tap started
        // nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String dialogMessage() {
        // Only the most recently shown dialog is read, so callers must check right after the click
        // that opened it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchEntriesTitleAndSummary() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = a.findViewById(R.id.navigation);
        ListView list = a.findViewById(R.id.mainEntryList);
        View summary = a.findViewById(R.id.practiceSummaryTable);
        // tabs, titles and ids are parallel arrays. Index 3, My Space, is the only tab that shows
        // the summary table and hides the state title. ids holds each tab's entry ids in the order
        // the list shows them.
        int[] tabs = {R.id.navigation_knowledge, R.id.navigation_sign, R.id.navigation_home, R.id.navigation_myspace};
        String[] titles = {"Knowledge", "Sign", "Home", "My Space"};
        long[][] ids = {{24, 22, 21, 23}, {41, 42, 44}, {62, 65, 63, 64}, {5, 1, 2, 3, 4}};
        // Before any tab is picked the summary is visible and the list has 5 rows, matching My
        // Space, the tab the screen opens on.
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals(5, list.getAdapter().getCount());
        for (int t = 0; t < tabs.length; t++) {
            nav.setSelectedItemId(tabs[t]);
            assertEquals(titles[t], text(a, R.id.featureTitle));
            assertEquals(t == 3 ? View.VISIBLE : View.GONE, summary.getVisibility());
            assertEquals(t == 3 ? View.GONE : View.VISIBLE, a.findViewById(R.id.stateTitle).getVisibility());
            ListAdapter ad = list.getAdapter();
            assertEquals(ids[t].length, ad.getCount());
            for (int i = 0; i < ids[t].length; i++) {
                assertEquals(ids[t][i], ad.getItemId(i));
                // Each row is built so the check covers its icon resolving to a drawable, not just
                // the adapter having the row.
                View row = ad.getView(i, null, list);
                assertNotNull(((ImageView) row.findViewById(R.id.featureImageView)).getDrawable());
            }
        }
        // The loop ends on My Space, so row 2 is the entry with id 2 in {5, 1, 2, 3, 4}.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Rate", ((TextView) row.findViewById(R.id.featureText)).getText().toString());
        assertEquals("Rate this App, help us to improve",
                ((TextView) row.findViewById(R.id.featureDescText)).getText().toString());
    }

    @Test
    public void summaryAndItsDialogs() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Lets posted and delayed work on the main looper run before the summary texts are read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("0", text(a, R.id.practicedText));
        assertEquals("0%", text(a, R.id.scoreText));
        // With nothing practiced, all 36 questions count as never tried.
        assertEquals("36", text(a, R.id.neverTriedText));
        // performClick returns false when no click listener is set, so the score offers no dialog
        // before any practice.
        assertFalse(a.findViewById(R.id.scoreText).performClick());
        a.findViewById(R.id.practicedText).performClick();
        assertEquals("You have total practiced  0  questions", dialogMessage());

        // The database name and version come from the app's own resources, so these writes land
        // where the summary reads.
        TraceController tc = new TraceController(a, a.getString(R.string.DATABASE_NAME),
                a.getResources().getInteger(R.integer.DATABASE_VERSION));
        tc.updateCorrectAnswerTrace(a.getString(R.string.KNOWLEDGE_TABLE), 1);
        tc.updateCorrectAnswerTrace(a.getString(R.string.KNOWLEDGE_TABLE), 1);
        tc.updateWrongAnswerTrace(a.getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE), 1001);
        // Pausing and resuming makes the activity read its summary again; without it the texts
        // would still show the launch values.
        c.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Practiced counts answers, not questions: two correct answers to knowledge question 1 and
        // one wrong answer to sign 1001 make 3.
        assertEquals("3", text(a, R.id.practicedText));
        // 2 of 3 right, rounded
        assertEquals("67%", text(a, R.id.scoreText));
        // Only two distinct questions were touched, so 36 - 2 = 34 stay never tried.
        assertEquals("34", text(a, R.id.neverTriedText));
        // 2 of 36 tried is about 5.6 percent, which rounds to a progress of 6.
        assertEquals(6, ((ProgressBar) a.findViewById(R.id.progressBar)).getProgress());
        a.findViewById(R.id.practicedText).performClick();
        assertEquals("You have total practiced  3  questions", dialogMessage());
        a.findViewById(R.id.scoreText).performClick();
        // pass mark 25 of 15 + 15 questions
        assertEquals("In Alberta, a score of 83% or better is required to pass", dialogMessage());
        assertEquals("Your Overall Score is 67%", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void rateUpgradeAndFeedbackSendTheirIntents() {
        // My Space rows 2, 3 and 4 are Rate, Upgrade and Feedback; each call starts a new main
        // screen and taps one of them.
        Intent rate = openFromMain(R.id.navigation_myspace, 2);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mimevel.dl.alberta", rate.getDataString());
        // Setting the package limits the view Intent to the store app, so no other app that
        // handles the link is offered.
        assertEquals("com.android.vending", rate.getPackage());

        Intent upgrade = openFromMain(R.id.navigation_myspace, 3);
        assertEquals(Intent.ACTION_VIEW, upgrade.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mimevel.dl.alberta.noad",
                upgrade.getDataString());
        assertEquals("com.android.vending", upgrade.getPackage());

        Intent mail = openFromMain(R.id.navigation_myspace, 4);
        // ACTION_SENDTO with a mailto URI leaves the choice of mail app to the system, and the
        // subject names the app the feedback is about.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Feedback for Alberta Licence Test Practice", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
