package com.mimevel.dl.dmv.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimevel.dl.alberta.ui.MainActivity;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TraceController;
import com.mimevel.dl.dmv.model.Trace;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the practice tests: open screens as the user does, answer, read the trace. */
final class Screens {
    static final String KNOWLEDGE = "knowledge_question";
    static final String SIGNS = "traffic_sign_choice_question";

    /** Starts the main screen, shows the tab navItem and taps the entry with that id. */
    static Intent fromMain(int navItem, long entryId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(navItem);
        ListView list = main.findViewById(R.id.mainEntryList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemId(i) == entryId) tap(list, i);
        }
        return shadowOf(main).getNextStartedActivity();
    }

    static void tap(ListView list, int position) {
        ListAdapter a = list.getAdapter();
        list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static RadioButton option(SingleChoiceQuestionPracticeActivity p, String letter) {
        return (RadioButton) p.optionGroup.getChildAt("abcd".indexOf(letter));
    }

    /** Answers the shown question right or wrong (every question has options a to c); returns the chosen radio. */
    static RadioButton answer(SingleChoiceQuestionPracticeActivity p, boolean right) {
        String ans = p.currentQ.mAnswers.get(0);
        RadioButton r = option(p, right ? ans : ans.equals("a") ? "b" : "a");
        r.performClick();
        return r;
    }

    static Trace trace(String table, int questionId) {
        Context c = RuntimeEnvironment.getApplication();
        return new TraceController(c, "dmv.db", 1).find(table, questionId);
    }

    /** Clicks next (or previous) n times and returns the ids shown, starting with the current one. */
    static List<Integer> walk(SingleChoiceQuestionPracticeActivity p, boolean next, int n) {
        List<Integer> ids = new ArrayList<>();
        ids.add(p.currentQ.mId);
        for (int i = 0; i < n; i++) {
            (next ? p.nextQuestionButton : p.preQuestionButton).performClick();
            ids.add(p.currentQ.mId);
        }
        return ids;
    }

    /** Walks a full round and asserts that it runs through exactly these ids in cyclic order, wrapping at the ends. */
    static void assertCycle(SingleChoiceQuestionPracticeActivity p, boolean next, int... order) {
        List<Integer> shown = walk(p, next, order.length);
        int start = -1;
        for (int i = 0; i < order.length; i++) if (order[i] == shown.get(0)) start = i;
        for (int k = 0; k < shown.size(); k++) {
            int i = ((start + (next ? k : -k)) % order.length + order.length) % order.length;
            assertEquals("step " + k + " of " + shown, order[i], (int) shown.get(k));
        }
    }
}
