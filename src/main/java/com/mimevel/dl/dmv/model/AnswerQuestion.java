package com.mimevel.dl.dmv.model;

import java.util.ArrayList;

/**
 * A question answered in text. mSection, mTopic and mTopic2 are 0 when not set.
 */
public class AnswerQuestion extends BaseQuestion {
	public ArrayList<String> mImagesInAnswer = new ArrayList<String>();
	public int mSection;
	public int mTopic;
	public int mTopic2;
}
