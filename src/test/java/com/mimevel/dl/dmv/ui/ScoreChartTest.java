/*
 * Takes a mix of quizzes and mock tests through QuizTest.take, then opens Test Progress. It checks
 * that each kind's percentages are charted in the order taken with an 83% pass line, and that
 * tapping a point shows its score and time in the marker. The charts' data and marker are read by
 * reflection.
 */
package com.mimevel.dl.dmv.ui;

import static com.mimevel.dl.dmv.ui.QuizTest.KNOWLEDGE_QUIZ;
import static com.mimevel.dl.dmv.ui.QuizTest.MOCK_TEST;
import static com.mimevel.dl.dmv.ui.QuizTest.SIGN_QUIZ;
import static com.mimevel.dl.dmv.ui.QuizTest.TEST_PROGRESS;
import static com.mimevel.dl.dmv.ui.QuizTest.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mimevel.dl.dmv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The scores of the quizzes and mock tests taken, charted by Test Progress. */
@RunWith(RobolectricTestRunner.class)
public class ScoreChartTest {

    /** The stand-in LineChart keeps its data and marker private, without getters. */
    static Object field(LineChart chart, String name) throws Exception {
        Field f = LineChart.class.getDeclaredField(name);
        // setAccessible lets get read the private field; a name that isn't declared throws
        // NoSuchFieldException.
        f.setAccessible(true);
        return f.get(chart);
    }

    static LineDataSet assertChart(ScoreChartActivity a, int id, String label, int... scores) throws Exception {
        LineChart chart = a.findViewById(id);
        LineDataSet set = ((LineData) field(chart, "mData")).getDataSet();
        assertEquals(label, set.getLabel());
        assertEquals(scores.length, set.getEntryCount());
        for (int i = 0; i < scores.length; i++) {
            // X values are 1-based, one per test in the order taken.
            assertEquals(i + 1, set.getEntryForIndex(i).getX(), 0);
            assertEquals(scores[i], set.getEntryForIndex(i).getY(), 0);
        }
        LimitLine pass = chart.getAxisLeft().getLimitLines().get(0);
        assertEquals(83, pass.getLimit(), 0); // 25 of 30
        assertEquals("passing score", pass.getLabel());
        return set;
    }

    static void tap(View chart, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            chart.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void testProgressChartsEachKindsScoresWithPassLineAndMarker() throws Exception {
        // The sign quizzes score 2 / 10 = 20% and 0%, the knowledge quiz 5 / 10 = 50%, and the
        // mock tests 3 / 30 = 10% and 0%, each charted in the order taken.
        take(SIGN_QUIZ, 2, 1);
        take(MOCK_TEST, 3, 0);
        take(SIGN_QUIZ, 0, 0);
        take(KNOWLEDGE_QUIZ, 5, 1);
        take(MOCK_TEST, 0, 0);

        ScoreChartActivity a = Screens.start(ScoreChartActivity.class, QuizTest.home(TEST_PROGRESS));
        assertChart(a, R.id.chart1, "Sign Quiz Scores", 20, 0);
        assertChart(a, R.id.chart2, "Knowledge Quiz Scores", 50);
        LineDataSet mock = assertChart(a, R.id.chart3, "Mock Test Scores", 10, 0);

        LineChart chart = a.findViewById(R.id.chart3);
        // The tap coordinates need a chart that has been laid out.
        assertTrue(chart.getWidth() > 0);
        View marker = (View) field(chart, "mMarker");
        for (int i : new int[] {0, 1}) { // the left point, then the right one
            // This assumes the y axis runs from 100 at the top to 0 at the bottom. The 10% point
            // is tapped at 0.9 of the height on the left edge, and the 0% point at the bottom of
            // the right edge.
            tap(chart, i * (chart.getWidth() - 1), chart.getHeight() * (100 - mock.getEntryForIndex(i).getY()) / 100);
            Entry e = mock.getEntryForIndex(i);
            assertEquals("Score: " + Math.round(e.getY()) + "%", QuizTest.text(marker, R.id.markerScoreText));
            // The entry's data holds the test time string the marker shows.
            assertEquals(e.getData(), QuizTest.text(marker, R.id.markerTimeText));
            assertTrue(((String) e.getData()).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        }
    }
}
