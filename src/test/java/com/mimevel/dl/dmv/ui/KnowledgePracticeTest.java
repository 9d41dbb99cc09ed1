/*
 * Robolectric tests that walk the study screens as a user would. They start screens with the
 * intents the main screen's entries produce, click options and buttons, and check the views, the
 * counters and the trace rows written to the database. The first test covers marking, counting,
 * stepping and the result screen. The second checks that the category tabs list topics and
 * sections, and that stepping stays inside the chosen filter and wraps around. The last two cover
 * the sign practice and the question search.
 */
package com.mimevel.dl.dmv.ui;

import static com.mimevel.dl.dmv.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.Trace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The knowledge and sign practice, topic/section practice, question search. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgePracticeTest {

    /**
     * Gets the resource id that the option's button drawable was created from, which tells the
     * tick icon apart from the cross icon.
     */
    private static int drawableId(RadioButton r) {
        return shadowOf(r.getButtonDrawable()).getCreatedFromResId();
    }

    /** Answers are marked, counted, traced and summarised; next/previous in order; leaving shows the result. */
    @Test
    public void knowledgePracticeAnswersStepsAndResult() {
        // The intent for entry 22 of the Knowledge tab must open the knowledge practice screen.
        Intent intent = fromMain(R.id.navigation_knowledge, 22);
        assertEquals(KnowledgeQuestionPracticeAcitivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<KnowledgeQuestionPracticeAcitivity> c =
                Robolectric.buildActivity(KnowledgeQuestionPracticeAcitivity.class, intent).setup();
        KnowledgeQuestionPracticeAcitivity p = c.get();
        // The practice runs over all 20 knowledge questions and starts at position 1 with no
        // summary shown.
        assertEquals("1/20", p.sequenceTextView.getText().toString());
        assertEquals(View.GONE, p.summaryLayout.getVisibility());

        // The first question is not fixed, so the later steps are checked against its id.
        int first = p.currentQ.mId;
        // A right answer must turn that option green, give it the tick icon, lock it and raise the
        // correct counter. It must also write a trace with one correct time and a first-practice
        // time.
        RadioButton right = answer(p, true);
        int green = p.getResources().getColor(R.color.green);
        assertEquals(green, right.getCurrentTextColor());
        assertEquals(R.drawable.ic_correct_answer, drawableId(right));
        assertFalse(right.isEnabled());
        assertEquals("1", p.correctText.getText().toString());
        Trace t = trace(KNOWLEDGE, first);
        assertEquals(1, t.mCorrectTimes);
        assertEquals(0, t.mWrongTimes);
        assertFalse(t.mFirstPracticeAt.isEmpty());
        assertEquals(View.VISIBLE, p.explanationLayout.getVisibility());
        // The summary appears only after an answer; here 1 try with 1 right gives 100%.
        assertEquals("total practiced times : 1", p.summaryTotalText.getText().toString());
        assertEquals("Correct Rate 100%", p.summaryRateText.getText().toString());

        p.nextQuestionButton.performClick();
        int second = p.currentQ.mId;
        // Next goes to the next higher id and wraps from 20 back to 1.
        assertEquals(first == 20 ? 1 : first + 1, second);
        assertEquals("2/20", p.sequenceTextView.getText().toString());
        assertEquals(View.GONE, p.summaryLayout.getVisibility());
        // Moving on resets the options: they are enabled again and their text is back to black.
        assertTrue(right.isEnabled());
        assertEquals(Color.BLACK, right.getCurrentTextColor());

        // The right letter is saved before answering wrong, so that the right option can still be
        // found and checked for its tick.
        String ans = p.currentQ.mAnswers.get(0);
        RadioButton wrong = answer(p, false);
        assertEquals(p.getResources().getColor(R.color.red), wrong.getCurrentTextColor());
        assertEquals(R.drawable.ic_wrong_answer, drawableId(wrong));
        assertEquals(R.drawable.ic_correct_answer, drawableId(option(p, ans)));
        // Both counters now read 1: one right on the first question and one wrong here. The rate
        // shown is for this question alone, so it reads 0%.
        assertEquals("1", p.incorrectText.getText().toString());
        assertEquals("1", p.correctText.getText().toString());
        t = trace(KNOWLEDGE, second);
        assertEquals(1, t.mWrongTimes);
        assertFalse(t.mLastWrongAt.isEmpty());
        assertEquals("Wrong answered times : 1", p.summaryWrongText.getText().toString());
        assertEquals("Correct Rate 0%", p.summaryRateText.getText().toString());

        // After a third answer, pressing previous must return to the second question's id.
        p.nextQuestionButton.performClick();
        answer(p, true);
        p.preQuestionButton.performClick();
        assertEquals(second, p.currentQ.mId);

        // Pressing back and then tearing the screen down must start the result review.
        p.getOnBackPressedDispatcher().onBackPressed();
        c.pause().stop().destroy();
        Intent result = started(p);
        assertEquals(PracticeResultReviewActivity.class.getName(), result.getComponent().getClassName());
        PracticeResultReviewActivity r = start(PracticeResultReviewActivity.class, result);
        // 2 of 3 right, rounded
        assertEquals("67%", ((TextView) r.findViewById(R.id.scoreText)).getText().toString());
        // The expected correct, incorrect and total counts of the three answers, in the same order
        // as the value views in ids.
        String[] values = {"2", "1", "3"};
        int[] ids = {R.id.correctNum, R.id.incorrectNum, R.id.totalNum};
        for (int i = 0; i < 3; i++) {
            TextView value = r.findViewById(ids[i]);
            assertEquals(values[i], value.getText().toString());
            // laid out with a width inside its row, so the value shows beside its label
            assertTrue(value.getWidth() > 0 && value.getRight() <= ((View) value.getParent()).getWidth());
        }
        // Going to the failed list must start FailListActivity and close the result screen.
        r.findViewById(R.id.gotoFailedButton).performClick();
        assertEquals(FailListActivity.class.getName(), started(r).getComponent().getClassName());
        assertTrue(r.isFinishing());
        // no answers count as 0%
        assertEquals("0%", ((TextView) start(PracticeResultReviewActivity.class, new Intent())
                .findViewById(R.id.scoreText)).getText().toString());

        // turning the device mid-practice recreates the screen without opening the result
        c = Robolectric.buildActivity(KnowledgeQuestionPracticeAcitivity.class, intent).setup();
        p = c.get();
        answer(p, true);
        // recreate simulates a configuration change. The practice must not treat it as leaving, so
        // no result screen is started.
        c.recreate();
        assertNull(started(p));
    }

    /**
     * Selects a tab, lets the main looper run, and then finds the page's fragment by the tag "f"
     * plus the tab index to reach its list.
     */
    private static ListView tabList(KnowledgeQuestionCategoryActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("f" + tab);
        return f.getView().findViewById(R.id.categoryList);
    }

    /**
     * Builds the row's view through the adapter and joins its name and count text, for example
     * "Speed and space (5)".
     */
    private static String count(ListView list, int row) {
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(R.id.categoryNameText)).getText() + " "
                + ((TextView) v.findViewById(R.id.categoryNumText)).getText();
    }

    /** The tabs list topics and sections with their counts; their practice stays inside and wraps. */
    @Test
    public void topicAndSectionPracticeStayInsideAndWrap() {
        Intent intent = fromMain(R.id.navigation_knowledge, 21);
        KnowledgeQuestionCategoryActivity cat = start(KnowledgeQuestionCategoryActivity.class, intent);

        // Tab 0 lists the 6 topics, and row 1 is topic 2 with 5 questions.
        ListView topics = tabList(cat, 0);
        assertEquals(6, topics.getAdapter().getCount());
        assertEquals("Speed and space (5)", count(topics, 1));
        tap(topics, 1);
        KnowledgeQuestionPracticeAcitivity p = start(KnowledgeQuestionPracticeAcitivity.class, started(cat));
        // Tapping the row passes topic 2 to the practice. It then counts only that topic's 5
        // questions and hides the select-mode menu item.
        assertEquals(2, p.mTopic);
        assertEquals("1/5", p.sequenceTextView.getText().toString());
        assertFalse(p.toolbar.getMenu().findItem(R.id.set_select_mode).isVisible());
        // topic 2 holds its own questions 6, 7, 8 and 4, 20 through topic2
        assertCycle(p, true, 4, 6, 7, 8, 20);
        // The same five ids must come round when stepping backwards, because the topic filter also
        // holds for previous.
        assertCycle(p, false, 4, 6, 7, 8, 20);

        // Tab 1 lists the 3 sections, and row 2 is section 3 with 6 questions.
        ListView sections = tabList(cat, 1);
        assertEquals(3, sections.getAdapter().getCount());
        assertEquals("Safe and responsible driving (6)", count(sections, 2));
        tap(sections, 2);
        p = start(KnowledgeQuestionPracticeAcitivity.class, started(cat));
        assertEquals(3, p.mSection);
        assertEquals("1/6", p.sequenceTextView.getText().toString());
        // Section 3 holds ids 8 and 14 to 18. Here previous is tried first, then next.
        assertCycle(p, false, 8, 14, 15, 16, 17, 18);
        assertCycle(p, true, 8, 14, 15, 16, 17, 18);
    }

    /** The sign practice steps through the sign questions in order, wrapping, and traces on its table. */
    @Test
    public void signPracticeStepsAndTraces() {
        Intent intent = fromMain(R.id.navigation_sign, 42);
        TrafficSignQuestionPracticeActivity p = start(TrafficSignQuestionPracticeActivity.class, intent);
        // There are 16 sign questions. Option d is hidden and the title image is shown.
        assertEquals("1/16", p.sequenceTextView.getText().toString());
        assertEquals(View.GONE, p.optiondRadio.getVisibility());
        assertEquals(View.VISIBLE, p.titleImage.getVisibility());
        int[] ids = new int[16];
        // The expected ids 1001 to 1016, in order, for one full loop in each direction.
        for (int i = 0; i < 16; i++) ids[i] = 1001 + i;
        assertCycle(p, true, ids);
        assertCycle(p, false, ids);

        int id = p.currentQ.mId;
        // A wrong sign answer is traced on the sign table and shown in the summary.
        answer(p, false);
        assertEquals(1, trace(SIGNS, id).mWrongTimes);
        assertEquals("Wrong answered times : 1", p.summaryWrongText.getText().toString());
    }

    /** Typed text lists the matching knowledge questions; tapping one opens it in the practice. */
    @Test
    public void searchListsMatchesAndOpensOne() {
        Intent intent = fromMain(R.id.navigation_knowledge, 23);
        SearchableActivity s = start(SearchableActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.widget.Toolbar toolbar = s.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();

        // Matching ignores case: "PARK" finds 3 questions, the second of them id 14. The
        // lower-case search later puts the same question at row 1.
        search.setQuery("PARK", false);
        assertEquals(3, s.list.getAdapter().getCount());
        assertEquals(14, s.list.getAdapter().getItemId(1));
        search.setQuery("no such words", false);
        assertEquals(0, s.list.getAdapter().getCount());

        search.setQuery("park", false);
        tap(s.list, 1);
        // The practice opened from a search result holds just that question, hence 1/1, and
        // question 14 shows no title image.
        KnowledgeQuestionPracticeAcitivity p = start(KnowledgeQuestionPracticeAcitivity.class, started(s));
        assertEquals(14, p.currentQ.mId);
        assertEquals("Where must you never park?", p.titleText.getText().toString());
        assertEquals("1/1", p.sequenceTextView.getText().toString());
        assertNotEquals(View.VISIBLE, p.titleImage.getVisibility());
    }
}
