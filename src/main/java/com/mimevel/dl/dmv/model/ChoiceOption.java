package com.mimevel.dl.dmv.model;

import java.io.Serializable;

/**
 * One option of a choice question: mId 1 to 4, mIndex "A" to "D", mBody its text.
 */
public class ChoiceOption implements Serializable {
	public int mId;
	public String mIndex;
	public String mBody;
}
