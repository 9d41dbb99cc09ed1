package com.mimevel.dl.dmv.model;

/**
 * A row of the manual section table. mNum is the number of knowledge questions of this section.
 */
public class ManualSection {
	public int mId;
	public String mName;
	public int mNum;
}
