package com.mimevel.dl.dmv.model;

/**
 * A row of the trace table: the practice record of one question. mTitleThumb is the question's
 * title, read from the source table. The dates are '' until set.
 */
public class Trace {
	public int mId;
	public int mQuestionId;
	public String mSourceTable;
	public int mWrongTimes;
	public int mCorrectTimes;
	public String mFirstPracticeAt;
	public String mLastPracticeAt;
	public String mLastWrongAt;
	public String mTitleThumb;
}
