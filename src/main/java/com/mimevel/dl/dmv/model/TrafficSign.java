package com.mimevel.dl.dmv.model;

/**
 * A row of the traffic sign table. mImage is a file name such as "sign_stop.png".
 */
public class TrafficSign {
	public int mId;
	public String mName;
	public String mImage;
	public String mExplanation;
	public int mCategoryId;
}
