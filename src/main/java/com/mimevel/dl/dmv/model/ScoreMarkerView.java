package com.mimevel.dl.dmv.model;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.mimevel.dl.dmv.R;

/**
 * Marker of the score charts: the tapped entry's score (y, in %) and its test time (the entry's
 * data object).
 */
public class ScoreMarkerView extends MarkerView {
	private TextView mScoreText;
	private TextView mTimeText;

	public ScoreMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		mScoreText = findViewById(R.id.markerScoreText);
		mTimeText = findViewById(R.id.markerTimeText);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		mScoreText.setText("Score: " + Math.round(e.getY()) + "%");
		mTimeText.setText((String) e.getData());
		super.refreshContent(e, highlight);
	}
}
