package com.mimevel.dl.dmv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields shared by every question type. Image names are file names such as "sign_stop.png".
 */
public class BaseQuestion implements Serializable {
	public int mId;
	public String mTitle;
	public ArrayList<String> mAnswers = new ArrayList<String>();
	public ArrayList<String> mImagesInTitle = new ArrayList<String>();
}
