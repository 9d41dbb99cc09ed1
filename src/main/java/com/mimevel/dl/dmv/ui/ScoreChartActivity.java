/*
 * Draws three line charts of past scores: sign quizzes, knowledge quizzes and mock tests. onCreate
 * builds a ScoreController and derives passScore once. Each chart method then styles its chart the
 * same way and adds passScore as a red limit line on a 0 to 100 left axis. It plots the scores
 * from the controller in the order they are returned. The three methods differ only in chart view,
 * empty-chart text, score source and data set label, so a styling change has to be made in all
 * three.
 */
package com.mimevel.dl.dmv.ui;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.ScoreController;
import com.mimevel.dl.dmv.model.ScoreMarkerView;
import com.mimevel.dl.dmv.model.TestScore;

import java.util.ArrayList;
import java.util.List;

public class ScoreChartActivity extends AppCompatActivity {

    public ScoreController sc;
    /**
     * Pass mark as a whole percentage. The float cast makes the pass score times 100 divide as a
     * float by the combined knowledge and sign test sizes, and Math.round then rounds it. For a
     * pass score of 38 out of 25 plus 25 questions, that is 3800/50 = 76.
     */
    public int passScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_chart);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        toolbar.setNavigationOnClickListener(view -> finish());

        sc = new ScoreController(this);

        //get pass score
        passScore = Math.round(
                (float)getResources().getInteger(R.integer.TEST_PASS_SCORE)*100/
                        (getResources().getInteger(R.integer.TEST_SIZE_KNOWLEDGE)+
                                getResources().getInteger(R.integer.TEST_SIZE_SIGN))
        );
        // The charts are filled only after passScore is computed, since each adds it as a limit
        // line.
        setSignQuizChart();
        setKnowledgeQuizChart();
        setMockTestChart();
    }

    private void setSignQuizChart() {

        LineChart chart = findViewById(R.id.chart1);
        // Text the chart shows while it holds no data.
        chart.setNoDataText("You haven't take any quiz yet");

        // background color
        chart.setBackgroundColor(Color.WHITE);
        // disable description text
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        List<Entry> entryList = new ArrayList<Entry>();

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole attempt numbers, matching the 1-based x values
        // added below.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawZeroLine(true); // draws the zero line
        // The fixed 0 to 100 range keeps every chart on the same percentage scale as passScore,
        // whatever scores are present.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(100f);
        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis is drawn, and the limit line is attached to it.
        rightAxis.setEnabled(false);

        //limit line
        LimitLine ll = new LimitLine(passScore, "passing score");
        ll.setLineColor(Color.RED);
        ll.setLineWidth(4f);
        ll.setTextColor(Color.BLACK);
        ll.setTextSize(12f);

        leftAxis.addLimitLine(ll);


        //------read the scores
        ArrayList<TestScore> scArray = sc.getSignQuizScores();
        for (int i = 0; i < scArray.size(); i++) {
            // x is the 1-based attempt number, so the first score sits at 1. y is the score, and
            // mTestTime is stored as the entry's data object, where the marker view can reach it
            // for a touched point.
            entryList.add(new Entry(i+1, scArray.get(i).mScore, scArray.get(i).mTestTime));
        }


        LineDataSet lineDataSet = new LineDataSet(entryList, "Sign Quiz Scores");
        lineDataSet.setColor(Color.BLUE);
        lineDataSet.setValueTextColor(Color.BLACK);
        lineDataSet.setValueTextSize(15f);

        LineData lineData = new LineData(lineDataSet);
        // The data set is attached only after all entries are added, and invalidate below redraws
        // with it.
        chart.setData(lineData);

        // Set a custom MarkerView for this chart
        ScoreMarkerView scoreMarkerView = new ScoreMarkerView(this, R.layout.score_marker_view);
        chart.setMarker(scoreMarkerView);

        chart.invalidate(); // refresh
    }

    /**
     * Same setup as the sign chart, on chart2, with knowledge quiz scores.
     */
    private void setKnowledgeQuizChart() {

        LineChart chart = findViewById(R.id.chart2);
        chart.setNoDataText("You haven't take any quiz yet");

        // background color
        chart.setBackgroundColor(Color.WHITE);
        // disable description text
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        List<Entry> entryList = new ArrayList<Entry>();
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawZeroLine(true); // draws the zero line
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(100f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        //limit line
        LimitLine ll = new LimitLine(passScore, "passing score");
        ll.setLineColor(Color.RED);
        ll.setLineWidth(4f);
        ll.setTextColor(Color.BLACK);
        ll.setTextSize(12f);

        leftAxis.addLimitLine(ll);


        //------read the scores
        ArrayList<TestScore> scArray = sc.getKnowledgeQuizScores();
        for (int i = 0; i < scArray.size(); i++) {
            // Same mapping: attempt i+1 against its score, with the test time as entry data.
            entryList.add(new Entry(i+1, scArray.get(i).mScore, scArray.get(i).mTestTime));
        }

        LineDataSet lineDataSet = new LineDataSet(entryList, "Knowledge Quiz Scores");
        lineDataSet.setColor(Color.BLUE);
        lineDataSet.setValueTextColor(Color.BLACK);
        lineDataSet.setValueTextSize(15f);

        LineData lineData = new LineData(lineDataSet);
        chart.setData(lineData);

        // Set a custom MarkerView for this chart
        ScoreMarkerView scoreMarkerView = new ScoreMarkerView(this, R.layout.score_marker_view);
        chart.setMarker(scoreMarkerView);

        chart.invalidate(); // refresh
    }

    /**
     * Same setup on chart3 for mock test scores; only this chart's empty text speaks of tests
     * rather than quizzes.
     */
    private void setMockTestChart() {

        LineChart chart = findViewById(R.id.chart3);
        chart.setNoDataText("You haven't take any test yet");

        // background color
        chart.setBackgroundColor(Color.WHITE);
        // disable description text
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        List<Entry> entryList = new ArrayList<Entry>();

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawZeroLine(true); // draws the zero line
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(100f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        //limit line
        LimitLine ll = new LimitLine(passScore, "passing score");
        ll.setLineColor(Color.RED);
        ll.setLineWidth(4f);
        ll.setTextColor(Color.BLACK);
        ll.setTextSize(12f);
        leftAxis.addLimitLine(ll);


        //------read the scores
        ArrayList<TestScore> scArray = sc.getMockTestScores();
        for (int i = 0; i < scArray.size(); i++) {
            // Same mapping as the quiz charts, so mock test attempts are also numbered from 1.
            entryList.add(new Entry(i+1, scArray.get(i).mScore, scArray.get(i).mTestTime));
        }

        LineDataSet lineDataSet = new LineDataSet(entryList, "Mock Test Scores");
        lineDataSet.setColor(Color.BLUE);
        lineDataSet.setValueTextColor(Color.BLACK);
        lineDataSet.setValueTextSize(15f);

        LineData lineData = new LineData(lineDataSet);
        chart.setData(lineData);

        // Set a custom MarkerView for this chart
        ScoreMarkerView scoreMarkerView = new ScoreMarkerView(this, R.layout.score_marker_view);
        chart.setMarker(scoreMarkerView);

        chart.invalidate(); // refresh
    }
}
