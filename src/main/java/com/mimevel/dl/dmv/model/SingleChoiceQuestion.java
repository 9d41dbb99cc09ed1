package com.mimevel.dl.dmv.model;

import java.util.ArrayList;

/**
 * A question with one right option. mAnswers holds its letter, "a" to "d" in lower case.
 */
public class SingleChoiceQuestion extends BaseQuestion {
	public ArrayList<ChoiceOption> mOptions = new ArrayList<ChoiceOption>();
	public String mExplanation;
	public String mImageInExplanation;

	/**
	 * True when the letter is this question's answer.
	 */
	public boolean verifyAnswer(String letter) {
		return mAnswers.get(0).equals(letter);
	}
}
