/*
 * Drives the Home tab's sign quiz, knowledge quiz and mock test from start to result review, and
 * checks the scoring rules of TestController and what ScoreController records. A TestActivity
 * holds its questions in mTc.mTest. Each ViewPager page is a TestFragment whose radio group writes
 * the user's letter back into that list. The helpers answer a page by first moving the pager to
 * it, then submit through the confirmation dialog, whose positive button finishes the quiz and
 * starts the result review with its Intent. The correct letter of a question is the first entry of
 * its mAnswers.
 */
package com.mimevel.dl.dmv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.ScoreController;
import com.mimevel.dl.dmv.controller.TestController;
import com.mimevel.dl.dmv.model.TestItem;
import com.mimevel.dl.dmv.model.TestScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The sign quiz, knowledge quiz and mock test from the Home tab; getScore's rules. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    // the Home tab's entry ids
    static final int SIGN_QUIZ = 62, KNOWLEDGE_QUIZ = 65, MOCK_TEST = 63, TEST_PROGRESS = 64;
    /**
     * Option buttons in a-to-d order, so index 0 matches letter "a".
     */
    static final int[] OPTIONS = {R.id.optionaRadioButton, R.id.optionbRadioButton, R.id.optioncRadioButton,
            R.id.optiondRadioButton};

    static Intent home(int entry) {
        return Screens.fromMain(R.id.navigation_home, entry);
    }

    static TestActivity start(int entry) {
        return Screens.start(TestActivity.class, home(entry));
    }

    static String right(TestController tc, int i) {
        // Reads the correct letter straight from the first of the question's answers.
        return tc.mTest.get(i).mQuestion.mAnswers.get(0);
    }

    static String wrong(TestController tc, int i) {
        // Any letter other than the right one is wrong; "a" and "b" both exist even on sign
        // questions, which hide option d.
        return right(tc, i).equals("a") ? "b" : "a";
    }

    static String right(TestActivity a, int i) {
        return right(a.mTc, i);
    }

    static String wrong(TestActivity a, int i) {
        return wrong(a.mTc, i);
    }

    /** Swipes to the page and returns its TestFragment's radio group. */
    static RadioGroup page(TestActivity a, int i) {
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(i, false);
        // The pager builds a page's fragment only near the current item, so idling after the jump
        // lets it attach before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // mPosition identifies the page, since the fragment manager may hold neighbouring
            // pages too.
            if (f instanceof TestFragment && ((TestFragment) f).mPosition == i) {
                return f.requireView().findViewById(R.id.radioGroup);
            }
        }
        throw new AssertionError("no page " + i);
    }

    static void answer(TestActivity a, int i, String letter) {
        // The letter maps to a child index: "a" is 0 and "c" is 2.
        page(a, i).getChildAt(letter.charAt(0) - 'a').performClick();
    }

    static AlertDialog submit(TestActivity a) {
        a.findViewById(R.id.submitButton).performClick();
        // The submit button opens a dialog, and the latest dialog is that one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idles so work posted by the button runs before callers check the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TestResultReviewActivity confirm(TestActivity a, AlertDialog d) {
        press(d, DialogInterface.BUTTON_POSITIVE);
        // A confirmed submit finishes the quiz.
        assertTrue(a.isFinishing());
        // The review is started from the Intent the quiz sent.
        return Screens.start(TestResultReviewActivity.class, Screens.started(a));
    }

    /** Answers the first `right` questions right, the next `wrong` wrong, leaves the rest, submits. */
    static TestResultReviewActivity take(int entry, int right, int wrong) {
        TestActivity a = start(entry);
        // For example, right = 4 and wrong = 5 answer pages 0 to 3 right and 4 to 8 wrong, and
        // leave page 9 unanswered.
        for (int i = 0; i < right + wrong; i++) {
            answer(a, i, i < right ? right(a, i) : wrong(a, i));
        }
        return confirm(a, submit(a));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void signQuizKeepsAnswersListsUnansweredAndReviewsEachQuestion() {
        TestActivity a = start(SIGN_QUIZ);
        assertEquals("Sign Quiz", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        // A sign quiz has 10 sign questions and no knowledge questions, with one tab per question.
        assertEquals(10, a.mTc.mSignSize);
        assertEquals(0, a.mTc.mKnowledgeSize);
        assertEquals(10, ((TabLayout) a.findViewById(R.id.tabs)).getTabCount());
        for (TestItem item : a.mTc.mTest) {
            // Sign question ids are above 1000.
            assertTrue(item.mQuestion.mId > 1000);
        }
        String[] given = new String[10];
        // Pages 3 and 6 stay unanswered and page 9 gets a wrong answer.
        for (int i : new int[] {0, 1, 2, 4, 5, 7, 8, 9}) {
            given[i] = i == 9 ? wrong(a, i) : right(a, i);
            answer(a, i, i == 1 ? wrong(a, i) : given[i]); // page 1 is answered again below
        }
        // Answering page 1 again replaces its wrong choice with the right one.
        answer(a, 1, given[1]);
        // Going backwards recreates pages the pager dropped, so this checks that each choice lives
        // in mUserAnswer and not only in the view.
        for (int i = 9; i >= 0; i--) { // back through every page: each keeps its choice
            RadioGroup g = page(a, i);
            String kept = a.mTc.mTest.get(i).mUserAnswer;
            // An unanswered page keeps "" and shows no checked button, which is -1.
            assertEquals(given[i] == null ? "" : given[i], kept);
            assertEquals(given[i] == null ? -1 : g.getChildAt(kept.charAt(0) - 'a').getId(),
                    g.getCheckedRadioButtonId());
        }

        AlertDialog d = submit(a);
        assertEquals("Ready to submit?",
                ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Unanswered pages are listed by 1-based number, so pages 3 and 6 are Q4 and Q7.
        assertEquals("Following questions are not answered  : \nQ4,Q7", message(d));
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        // Cancelling leaves the quiz open and starts no screen.
        assertNull(Screens.started(a));

        TestResultReviewActivity r = confirm(a, submit(a));
        // Pages 0, 1, 2, 4, 5, 7 and 8 are right, which is 7 of 10.
        assertEquals("7/10", text(r, R.id.scoreTextView));
        assertEquals(View.GONE, r.findViewById(R.id.congratsText).getVisibility());
        ListView list = r.findViewById(R.id.resultList);
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TestItem item = a.mTc.mTest.get(i);
            assertEquals("Q" + (i + 1) + ": " + item.mQuestion.mTitle, text(row, R.id.featureText));
            assertEquals(given[i] != null && given[i].equals(right(a, i)), item.mCorrect);
            TextView result = row.findViewById(R.id.resultTextView);
            // The correct-answer line appears only under rows that are wrong or unanswered.
            assertEquals(item.mCorrect ? View.GONE : View.VISIBLE, result.getVisibility());
            if (!item.mCorrect) {
                assertEquals("correct answer is " + right(a, i), result.getText().toString());
            }
            for (int o = 0; o < 3; o++) { // the chosen option's icon tells right from wrong
                RadioButton b = row.findViewById(OPTIONS[o]);
                assertFalse(b.isEnabled());
                // An option keeps the default icon unless it was the chosen one, which then shows
                // the right or wrong icon.
                assertEquals(given[i] == null || given[i].charAt(0) - 'a' != o ? R.drawable.ic_radio_default
                                : item.mCorrect ? R.drawable.ic_correct_answer : R.drawable.ic_wrong_answer,
                        shadowOf(b.getButtonDrawable()).getCreatedFromResId());
            }
            // Sign questions have three options, so option d is hidden.
            assertEquals(View.GONE, row.findViewById(OPTIONS[3]).getVisibility());
        }
    }

    @Test
    public void knowledgeQuizAndMockTestScoresAndPassMark() {
        TestResultReviewActivity r = take(KNOWLEDGE_QUIZ, 4, 5);
        // With one question left unanswered, the message uses the singular form.
        assertEquals("Following question is not answered  : \nQ10",
                message((AlertDialog) ShadowDialog.getLatestDialog()));
        assertEquals("4/10", text(r, R.id.scoreTextView));
        // This quiz review hides the pass text.
        assertEquals(View.GONE, r.findViewById(R.id.congratsText).getVisibility());

        TestActivity a = start(MOCK_TEST);
        // The title carries the mock test's pass mark.
        assertEquals("Mock Test  (25 to pass)", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(30, a.mTc.mTest.size());
        for (int i = 0; i < 30; i++) { // 15 signs, then 15 knowledge questions
            assertEquals(i < 15, a.mTc.mTest.get(i).mQuestion.mId > 1000);
            answer(a, i, i < 25 ? right(a, i) : wrong(a, i));
        }
        AlertDialog d = submit(a);
        // With every question answered, the message is empty.
        assertEquals("", message(d));
        r = confirm(a, d);
        // 25 of 30 is exactly the pass mark and passes.
        assertEquals("25/30", text(r, R.id.scoreTextView));
        assertEquals(r.getString(R.string.score_passed), text(r, R.id.congratsText));

        r = take(MOCK_TEST, 0, 0);
        assertEquals("0/30", text(r, R.id.scoreTextView));
        assertEquals(r.getString(R.string.score_failed), text(r, R.id.congratsText));
        // A failed mock test shows the fail text, while the failing quiz results above hide it.
        assertEquals(View.VISIBLE, r.findViewById(R.id.congratsText).getVisibility());
    }

    @Test
    public void getScoreMarksAnswersAndRecordsThePercentageByKind() {
        Context c = RuntimeEnvironment.getApplication();
        // TestController takes the sign count, then the knowledge count; here that is 3 signs and
        // no knowledge questions.
        TestController sign = new TestController(3, 0, c);
        sign.saveUserAnswer(right(sign, 0), 0);
        sign.saveUserAnswer(right(sign, 1), 1);
        sign.saveUserAnswer(wrong(sign, 2), 2);
        TestController knowledge = new TestController(0, 3, c);
        knowledge.saveUserAnswer(right(knowledge, 0), 0);
        knowledge.saveUserAnswer(wrong(knowledge, 1), 1);
        knowledge.saveUserAnswer(right(knowledge, 2), 2);
        // Saving "" clears page 2, so it counts as unanswered.
        knowledge.saveUserAnswer("", 2); // cleared: unanswered again
        TestController mock = new TestController(1, 1, c);
        // getUnAnswered is checked before getScore and counts only the cleared page.
        assertEquals(1, knowledge.getUnAnswered());
        // getScore counts matches and sets each item's mCorrect: 2 of 3 signs and 1 of 3 knowledge
        // questions are right, and the cleared one is false.
        assertEquals(2, sign.getScore());
        assertEquals(1, knowledge.getScore());
        assertEquals(0, mock.getScore());
        assertTrue(sign.mTest.get(1).mCorrect);
        assertFalse(sign.mTest.get(2).mCorrect);
        assertFalse(knowledge.mTest.get(2).mCorrect);

        ScoreController sc = new ScoreController(c);
        // Each getScore call saved one percentage, listed by kind: 2 / 3 rounds to 67, 1 / 3 to
        // 33, and the unanswered mixed test gives 0.
        assertScores(sc.getSignQuizScores(), 67);
        assertScores(sc.getKnowledgeQuizScores(), 33);
        assertScores(sc.getMockTestScores(), 0);
        // The saved time holds a date and a minute, as yyyy-MM-dd HH:mm.
        assertTrue(sc.getSignQuizScores().get(0).mTestTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Asking for more signs than exist returns all 16.
        assertEquals(16, new TestController(20, 0, c).mSignSize); // as many as exist
    }

    static void assertScores(ArrayList<TestScore> scores, int... expected) {
        // Sizes must match too, so an extra saved score fails the check.
        assertEquals(expected.length, scores.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], scores.get(i).mScore);
        }
    }
}
