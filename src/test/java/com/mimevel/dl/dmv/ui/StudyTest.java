/*
 * Drives the study screens through Robolectric the way a user would. Each test takes the Intent
 * that MainScreenTest.openFromMain returns, checks in open that it targets the expected activity,
 * and builds that activity. It then clicks list rows, buttons, menu items and search queries,
 * asserting on the views and on the next started Intent. The main looper is idled before any
 * toolbar or pager page is read, so that work posted to the main thread has run. The expected
 * counts and texts come from the app's bundled data: six knowledge questions, fifteen signs, and
 * five signs in the third category.
 */
package com.mimevel.dl.dmv.ui;

import static com.mimevel.dl.dmv.ui.MainScreenTest.click;
import static com.mimevel.dl.dmv.ui.MainScreenTest.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mimevel.dl.dmv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * Fails early if the Intent names a different activity, then creates, starts and resumes the
     * activity from that Intent.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Toolbar toolbar(Activity a) {
        // Idling first lets posted main-thread work finish before the toolbar is read; in
        // signStudyPagesACategory the title must already follow the pager's position.
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(R.id.toolbar);
    }

    /** The title and text of the sign page at the pager's position. */
    private static String page(TrafficSignShowActivity a, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup uses the tag FragmentPagerAdapter gives its pages ("android:switcher:" plus
        // the pager id and the position). It only finds pages the pager has already created, so
        // position 1 is read after setCurrentItem(1) and an idle.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        return text(f.getView(), R.id.signTitle) + ": " + text(f.getView(), R.id.signDescription);
    }

    @Test
    public void knowledgeStudy() {
        AnswerQuestionListActivity list = open(AnswerQuestionListActivity.class,
                openFromMain(R.id.navigation_knowledge, 0));
        assertEquals("Knowledge Study", toolbar(list).getTitle().toString());
        ListView lv = list.findViewById(R.id.simpleList);
        assertEquals(6, lv.getAdapter().getCount());
        assertEquals("What does a flashing red traffic light mean?", lv.getAdapter().getItem(1));
        // Row 0 opens the question with id 1, as the incoming_id extra checked next shows.
        click(lv, 0);
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals(1, i.getIntExtra("incoming_id", 0));
        AnswerQuestionPracticeActivity p = open(AnswerQuestionPracticeActivity.class, i);
        ImageButton lock = p.findViewById(R.id.showAnswerButton);
        assertEquals("What are the hand signals for turning and stopping, and what do they mean?", p.titleText.getText().toString());
        assertEquals("(from Driving on the road)", p.chapterText.getText().toString());
        // Before the lock is tapped, the answer text and answer image are hidden and the lock icon
        // shows the locked state.
        assertEquals(View.GONE, p.answerText.getVisibility());
        assertEquals(View.GONE, p.imageInAnswer.getVisibility());
        assertEquals(R.drawable.ic_lock_24dp, shadowOf(lock.getDrawable()).getCreatedFromResId());
        lock.performClick();
        assertEquals(View.VISIBLE, p.answerText.getVisibility());
        assertEquals(View.VISIBLE, p.imageInAnswer.getVisibility());
        assertTrue(p.answerText.getText().toString().startsWith("Left turn: left arm straight out.\nRight turn"));
        assertEquals(R.drawable.ic_unlock_24dp, shadowOf(lock.getDrawable()).getCreatedFromResId());

        // Moving to another question hides the answer again and resets the icon to locked.
        p.nextQuestionButton.performClick();
        assertEquals("What does a flashing red traffic light mean?", p.titleText.getText().toString());
        assertEquals("(from Intersections and right of way)", p.chapterText.getText().toString());
        assertEquals(View.GONE, p.answerText.getVisibility());
        assertEquals(R.drawable.ic_lock_24dp, shadowOf(lock.getDrawable()).getCreatedFromResId());
        lock.performClick();
        // The second question has no image, so the image stays GONE even after the answer is
        // revealed.
        assertEquals(View.GONE, p.imageInAnswer.getVisibility());
        p.preQuestionButton.performClick();
        assertEquals(1, p.currentQ.mId);
        // From id 1, previous wraps to the last question (id 6), and next from there wraps back to
        // 1.
        p.preQuestionButton.performClick();
        assertEquals(6, p.currentQ.mId);
        p.nextQuestionButton.performClick();
        assertEquals(1, p.currentQ.mId);

        Toolbar bar = toolbar(p);
        // Choosing the select-mode item sets selectMode to 0 and hides the previous button. A
        // click on that button afterwards leaves the question at id 1.
        bar.getMenu().performIdentifierAction(R.id.set_select_mode, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, p.selectMode);
        assertNotEquals(View.VISIBLE, p.preQuestionButton.getVisibility());
        p.preQuestionButton.performClick();
        assertEquals(1, p.currentQ.mId);
        bar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // The started Intent carries the send Intent in EXTRA_INTENT, as a chooser does; the
        // shared text is the question title.
        Intent share = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(p.titleText.getText().toString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signStudyPagesACategory() {
        TrafficSignCategoryActivity cats = open(TrafficSignCategoryActivity.class, openFromMain(R.id.navigation_sign, 0));
        assertEquals("Sign Study", toolbar(cats).getTitle().toString());
        ListView lv = cats.findViewById(R.id.simpleList);
        assertEquals(5, lv.getAdapter().getCount());
        View all = lv.getAdapter().getView(0, null, lv);
        assertEquals("All signs", text(all, R.id.categoryNameText));
        // The "All signs" row counts all fifteen signs. Row 2 counts five, which matches the pager
        // count and the "1/5" title asserted below.
        assertEquals("(15)", text(all, R.id.categoryNumText));
        assertEquals("(5)", text(lv.getAdapter().getView(2, null, lv), R.id.categoryNumText));
        click(lv, 2);
        TrafficSignShowActivity show = open(TrafficSignShowActivity.class, shadowOf(cats).getNextStartedActivity());
        ViewPager pager = show.findViewById(R.id.container);
        assertEquals(5, pager.getAdapter().getCount());
        // The title is the page position plus one over the page count, so position 1 reads "2/5".
        assertEquals("1/5", toolbar(show).getTitle().toString());
        assertEquals("Curve ahead: The road bends ahead. Slow down before you enter the curve.", page(show, 0));
        pager.setCurrentItem(1);
        assertEquals("2/5", toolbar(show).getTitle().toString());
        assertTrue(page(show, 1).startsWith("Deer crossing: "));
    }

    @Test
    public void searchSignsListsMatchesAndOpensOne() {
        SearchSignActivity s = open(SearchSignActivity.class, openFromMain(R.id.navigation_sign, 2));
        SearchView sv = (SearchView) toolbar(s).getMenu().findItem(R.id.menu_search).getActionView();
        assertEquals("Search", toolbar(s).getTitle().toString());
        ListView lv = s.findViewById(R.id.resultList);
        sv.setQuery("WAY", false);
        // Searching for "WAY" yields three rows; row 1 is "Railway crossing ahead".
        assertEquals(3, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("Railway crossing ahead", text(row, R.id.searchableTitle));
        sv.setQuery("zebra", false);
        assertEquals(0, lv.getAdapter().getCount());
        // Lower-case "way" puts the same sign in row 1 as "WAY", so matching ignores case.
        sv.setQuery("way", false);
        click(lv, 1);
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals("search", i.getStringExtra("from"));
        TrafficSignShowActivity show = open(TrafficSignShowActivity.class, i);
        // Opened from search, the pager holds only the chosen sign, and the title is the sign's
        // name instead of a position count.
        assertEquals(1, ((ViewPager) show.findViewById(R.id.container)).getAdapter().getCount());
        assertEquals("Railway crossing ahead", toolbar(show).getTitle().toString());
        assertTrue(page(show, 0).startsWith("Railway crossing ahead: A railway crossing is ahead."));
    }
}
