package com.mimevel.dl.dmv.model;

/**
 * One entry of the main screen's lists. mImage is the name of a drawable, looked up by name.
 */
public class FeatureEntry {
    public int mId;
    public String mFeature;
    public String mImage;
    public String mDesc;

    public FeatureEntry(int id, String feature, String image, String desc) {
        mId = id;
        mFeature = feature;
        mImage = image;
        mDesc = desc;
    }
}
