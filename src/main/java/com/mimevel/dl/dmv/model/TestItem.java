package com.mimevel.dl.dmv.model;

import java.io.Serializable;

/**
 * One question of a quiz or mock test with the user's answer. Serializable, because TestActivity
 * passes the list to TestResultReviewActivity in a Bundle.
 */
public class TestItem implements Serializable {
	public BaseQuestion mQuestion;
	// answer letter "a" to "d", "" while unanswered
	public String mUserAnswer = "";
	// set by TestController.getScore
	public boolean mCorrect = false;

	public TestItem(BaseQuestion question) {
		mQuestion = question;
	}
}
