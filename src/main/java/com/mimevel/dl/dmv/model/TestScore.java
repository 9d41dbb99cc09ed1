package com.mimevel.dl.dmv.model;

/**
 * One recorded result of the score table.
 */
public class TestScore {
	// whole percentage of the test's questions answered right
	public int mScore;
	// "yyyy-MM-dd HH:mm", shown by the chart's marker
	public String mTestTime;
}
