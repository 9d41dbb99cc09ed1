/*
 * Robolectric tests of three features: the knowledge practice's locked explanation, the reward
 * reset on the main screen, and the clean mode setting. Each test drives the real activities and
 * checks their views. PreferencesUtil, built on the test application in setUp, reads and sets the
 * stored reward point and its time. practiceAndAnswer answers question 3, so the explanation area
 * is showing before each check.
 */
package com.mimevel.dl.dmv.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mimevel.dl.alberta.ui.MainActivity;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.util.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsAndSettingsTest {
    /**
     * The full stored explanation of question 3. While locked, the screen shows only its first 50
     * characters followed by five dots.
     */
    private static final String EXPLANATION_3 =
            "Pedestrians in a crosswalk have the right of way. Stop and wait until they are safely across.";
    /**
     * The number of milliseconds in an hour. Because it is a long, the products built with it
     * below are long as well.
     */
    private static final long HOUR = 3600 * 1000L;

    private PreferencesUtil pref;

    @Before
    public void setUp() {
        pref = new PreferencesUtil(RuntimeEnvironment.getApplication());
    }

    /** Opens the knowledge practice as the Knowledge tab does, on question 3, and answers it (a is right). */
    private KnowledgeQuestionPracticeAcitivity practiceAndAnswer() {
        // incoming_id 3 makes question 3 the current question.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeQuestionPracticeAcitivity.class)
                .putExtra("TYPE2", 10).putExtra("incoming_id", 3);
        KnowledgeQuestionPracticeAcitivity a = Robolectric.buildActivity(KnowledgeQuestionPracticeAcitivity.class, intent)
                .setup().get();
        // Runs the pending main-looper work so the screen is fully set up before the click.
        shadowOf(Looper.getMainLooper()).idle();
        // Option a is question 3's right answer, so this click opens the explanation area.
        a.optionaRadio.performClick();
        return a;
    }

    @Test
    public void explanationLockedWithoutRewardAndFullWithOne() {
        KnowledgeQuestionPracticeAcitivity a = practiceAndAnswer();
        assertEquals(View.VISIBLE, a.explanationLayout.getVisibility());
        assertEquals(EXPLANATION_3.substring(0, 50) + ".....", a.explanationText.getText().toString());
        assertEquals(View.VISIBLE, a.unlockExplanation.getVisibility());
        a.unlockExplanation.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No ad can load in the test, so accepting the dialog shows the ad_load_fail toast and
        // grants no reward point.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.ad_load_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pref.getRewardPoint());

        // A point stamped with the current time counts as unlocked. A fresh practice should then
        // show the whole explanation and hide the unlock button.
        pref.setRewardPoint(1);
        pref.setRewardDateTime(System.currentTimeMillis());
        a = practiceAndAnswer();
        assertEquals(EXPLANATION_3, a.explanationText.getText().toString());
        assertEquals(View.GONE, a.unlockExplanation.getVisibility());

        // locked again, a short explanation with a line break shows whole
        pref.setRewardPoint(0);
        ContentValues v = new ContentValues();
        // The stored text holds a backslash followed by n, which the screen must turn into a real
        // line break. At 15 characters it is under the 50-character cut, so it shows in full.
        v.put("explanation", "Stop.\\nThen go.");
        // Writes straight into the app's database file so that the next practice reads the changed
        // row.
        SQLiteDatabase.openDatabase(a.getDatabasePath("dmv.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)
                .update("knowledge_question", v, "id=?", new String[] {"3"});
        assertEquals("Stop.\nThen go.", practiceAndAnswer().explanationText.getText().toString());
    }

    @Test
    public void mainScreenClearsRewardAfter24Hours() {
        pref.setRewardPoint(5);
        // The reward is 23 h 59 min old, just under a day, so opening the main screen must keep
        // the 5 points.
        pref.setRewardDateTime(System.currentTimeMillis() - 23 * HOUR - 59 * 60 * 1000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(5, pref.getRewardPoint());
        // Now it is 24 h 1 min old, just over a day, so opening the main screen clears the points
        // to 0.
        pref.setRewardDateTime(System.currentTimeMillis() - 24 * HOUR - 60 * 1000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, pref.getRewardPoint());
    }

    @Test
    public void cleanModeHoldsInNextPractice() {
        KnowledgeQuestionPracticeAcitivity a = practiceAndAnswer();
        // Turns clean mode on through the toolbar menu, which hides the explanation right away.
        a.toolbar.getMenu().performIdentifierAction(R.id.set_clean_mode, 0);
        assertEquals(View.GONE, a.explanationLayout.getVisibility());
        a.finish();

        // A new practice screen must still be in clean mode: the menu shows the block icon, and
        // both the explanation and the summary stay hidden.
        a = practiceAndAnswer();
        assertEquals(R.drawable.ic_block_explain_24,
                shadowOf(a.toolbar.getMenu().findItem(R.id.set_clean_mode).getIcon()).getCreatedFromResId());
        assertEquals(View.GONE, a.explanationLayout.getVisibility());
        assertEquals(View.GONE, a.summaryLayout.getVisibility());
    }
}
