package com.mimevel.dl.dmv.model;

/**
 * One row of a category list: the id of a topic or section, its name and its question count.
 */
public class DMVListItem {
	public int mId;
	public String mText;
	public int mNum;
}
