package com.mimevel.dl.dmv.model;

/**
 * A row of the topic table. mNum is the number of knowledge questions of this topic.
 */
public class Topic {
	public int mId;
	public String mName;
	public String mDescription;
	public int mNum;
}
