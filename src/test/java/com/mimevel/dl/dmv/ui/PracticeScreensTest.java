/*
 * Tests the screens reached from My Space and from the never-tried count: the list of questions
 * answered wrong with its review, the per-topic correct rates, and the never-tried grid with its
 * practice. Each test first writes answer traces through a TraceController, then opens the screen
 * by tab and row through the Screens helpers, so the counts on screen come from those traces. The
 * review and never-tried tests also pause and resume the list or grid so it rereads the traces
 * after changes.
 */
package com.mimevel.dl.dmv.ui;

import static com.mimevel.dl.dmv.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mimevel.dl.alberta.ui.MainActivity;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TraceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The wrong-answer review, the weak spots and the never-tried practice. */
@RunWith(RobolectricTestRunner.class)
public class PracticeScreensTest {

    private static TraceController traces() {
        // Opens the trace database by name and version directly; the tests rely on this being the
        // database the screens read.
        return new TraceController(RuntimeEnvironment.getApplication(), "dmv.db", 1);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void confirmRemove(FailReviewActivity r) {
        // Runs the delete_fail menu action as if the user picked it, which asks for confirmation
        // in a dialog.
        r.toolbar.getMenu().performIdentifierAction(R.id.delete_fail, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the positive button run before the test
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The wrong list counts the wrong answers; the review answers, steps and removes from the list. */
    @Test
    public void wrongListReviewAndRemove() {
        TraceController tc = traces();
        // Question 3 gets one wrong answer, question 7 two wrong answers and one right one, and
        // sign 1002 one wrong answer.
        tc.updateWrongAnswerTrace(KNOWLEDGE, 3);
        tc.updateWrongAnswerTrace(KNOWLEDGE, 7);
        tc.updateWrongAnswerTrace(KNOWLEDGE, 7);
        tc.updateCorrectAnswerTrace(KNOWLEDGE, 7);
        tc.updateWrongAnswerTrace(SIGNS, 1002);

        Intent intent = fromMain(R.id.navigation_myspace, 1);
        ActivityController<FailListActivity> lc = Robolectric.buildActivity(FailListActivity.class, intent).setup();
        FailListActivity list = lc.get();
        // The total counts questions with wrong answers, not wrong answers: 3, 7 and 1002 make 3,
        // though there were 4 wrong answers.
        assertEquals("3", list.totalFails.getText().toString());
        View row = list.failList.getAdapter().getView(1, null, list.failList);
        // Row 1 is question 7, so the list keeps the order 3, 7, 1002.
        assertEquals("2", text(row, R.id.failedTimesTextView));
        // The title is cut to its first 30 characters and "..." is added.
        assertEquals("Unless a sign shows another li...", text(row, R.id.failedQuestionTitleTextView));

        tap(list.failList, 1);
        FailReviewActivity r = start(FailReviewActivity.class, started(list));
        assertEquals(7, r.currentQ.mId);
        // Row 1 of 3 opens the review at position 2 of 3.
        assertEquals("Review (2/3)", r.toolbar.getTitle().toString());
        answer(r, false);
        // The counts shown are those stored before this answer: 2 wrong and 1 correct give 1 / 3 =
        // 33%.
        assertEquals("wrong answered times : 2", r.summaryWrongText.getText().toString());
        assertEquals("correct Rate 33%", r.summaryRateText.getText().toString());
        // The chosen wrong option turns red.
        assertEquals(Color.RED, option(r, "b").getCurrentTextColor());

        r.nextQuestionButton.performClick();
        assertEquals(1002, r.currentQ.mId);
        // Next on the last question stays on it instead of wrapping, and Previous on the first
        // does the same.
        r.nextQuestionButton.performClick();
        assertEquals(1002, r.currentQ.mId);
        r.preQuestionButton.performClick();
        r.preQuestionButton.performClick();
        assertEquals(3, r.currentQ.mId);
        r.preQuestionButton.performClick();
        // After stepping, the title is shown without the brackets used at launch.
        assertEquals("Review 1/3", r.toolbar.getTitle().toString());

        r.nextQuestionButton.performClick();
        // Removing question 7 clears its wrong count but keeps its correct count, and the review
        // moves on to 1002.
        confirmRemove(r);
        assertEquals(0, trace(KNOWLEDGE, 7).mWrongTimes);
        assertEquals(1, trace(KNOWLEDGE, 7).mCorrectTimes);
        assertEquals(1002, r.currentQ.mId);
        answer(r, true);
        // Answering right in the review leaves the wrong count shown for 1002 at 1.
        assertEquals("wrong answered times : 1", r.summaryWrongText.getText().toString());

        confirmRemove(r);
        // With 1002 the last entry, removing it steps back to question 3.
        assertEquals(3, r.currentQ.mId);
        confirmRemove(r);
        // Removing the only entry left closes the review.
        assertTrue(r.isFinishing());
        // The list rereads its count only on resume, which brings it to 0.
        lc.pause().resume();
        assertEquals("0", list.totalFails.getText().toString());
    }

    /** Each topic's correct rate after answers, coloured against the pass mark; a row starts that topic. */
    @Test
    public void weakSpotRatesAndTopicPractice() {
        TraceController tc = traces();
        // Question 13 gets two right answers, 14 one wrong answer, 19 one right answer and sign
        // 1001 one wrong answer.
        tc.updateCorrectAnswerTrace(KNOWLEDGE, 13);
        tc.updateCorrectAnswerTrace(KNOWLEDGE, 13);
        tc.updateWrongAnswerTrace(KNOWLEDGE, 14);
        tc.updateCorrectAnswerTrace(KNOWLEDGE, 19);
        tc.updateWrongAnswerTrace(SIGNS, 1001);

        WeakSpotActivity w = start(WeakSpotActivity.class, fromMain(R.id.navigation_myspace, 5));
        ListView list = w.mWeakList;
        assertEquals(6, list.getAdapter().getCount());
        // Row 3 holds questions 13 and 14: 2 right out of 3 answers is 67%.
        int[] rates = {100, 0, 0, 67, 0, 100};
        for (int i = 0; i < 6; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView rate = row.findViewById(R.id.progressNumberText);
            assertEquals("topic row " + i, rates[i] + "%", rate.getText().toString());
            // 83 is the pass mark, so only rates at or above it show black.
            assertEquals(rates[i] >= 83 ? Color.BLACK : Color.RED, rate.getCurrentTextColor());
        }

        tap(list, 3);
        Intent intent = started(w);
        // The topic holds three questions, and the practice opens on topic 4, one above the row
        // index.
        assertEquals(3, intent.getIntExtra("total", 0));
        KnowledgeQuestionPracticeAcitivity p = start(KnowledgeQuestionPracticeAcitivity.class, intent);
        assertEquals(4, p.mTopic);
        // The practice may open on any of the topic's questions, 13 to 15.
        assertTrue(p.currentQ.mId >= 13 && p.currentQ.mId <= 15);
    }

    /** The never-tried grid opens its question; the practice steps through the list across both tables. */
    @Test
    public void neverTriedGridToPractice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.neverTriedText).performClick();
        ActivityController<NeverTriedStatisticActivity> gc =
                Robolectric.buildActivity(NeverTriedStatisticActivity.class, started(main)).setup();
        NeverTriedStatisticActivity g = gc.get();
        GridView grid = g.findViewById(R.id.neverTriedGrid);
        // With nothing answered the grid shows all 36 questions, and the toolbar repeats the
        // count.
        assertEquals(36, grid.getAdapter().getCount());
        assertEquals("Never Tried (36)", g.toolbar.getTitle().toString());

        grid.performItemClick(grid.getAdapter().getView(19, null, grid), 19, grid.getAdapter().getItemId(19));
        NeverTriedPracticeActivity p = start(NeverTriedPracticeActivity.class, started(g));
        // Grid index 19 holds question 20.
        assertEquals(20, p.currentQ.mId);
        assertEquals("Never Tried (36)", p.toolbar.getTitle().toString());
        p.nextQuestionButton.performClick();
        // The practice steps from question 20 to sign 1001, so the list runs knowledge ids before
        // sign ids. Sign questions hide option d.
        assertEquals(1001, p.currentQ.mId);
        assertEquals(View.GONE, p.optiondRadio.getVisibility());
        answer(p, true);
        // Unlike the review, this practice records its answers in the traces.
        assertEquals(1, trace(SIGNS, 1001).mCorrectTimes);
        p.preQuestionButton.performClick();
        assertEquals(20, p.currentQ.mId);
        // The title keeps its launch count while practising.
        assertEquals("Never Tried (36)", p.toolbar.getTitle().toString());
        answer(p, false);
        assertEquals(1, trace(KNOWLEDGE, 20).mWrongTimes);

        gc.pause().resume();
        // Two questions now have answers, so the grid drops to 34 once resumed.
        assertEquals(34, grid.getAdapter().getCount());
        assertEquals("Never Tried (34)", g.toolbar.getTitle().toString());
    }
}
