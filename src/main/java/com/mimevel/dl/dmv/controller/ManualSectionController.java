/*
 * Reads the manual section rows from the shared database through the inherited mDb.
 * getSectionsList turns every row into a ManualSection for the section lists, and find looks up
 * one section's name by its id. Both methods query the table named in mTableName and close their
 * cursor before returning, so the constructor has to set that name before either one is called.
 */
package com.mimevel.dl.dmv.controller;

import android.content.Context;
import android.database.Cursor;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.ManualSection;

import java.util.ArrayList;

/**
 * Reads the manual section table named by R.string.MANUAL_SECTION_TABLE from the shared database.
 */
public class ManualSectionController extends QuestionController {
    public ManualSectionController(Context context, String dbName, int dbVersion) {
        super(context, dbName, dbVersion);
        mDbName = dbName;
        // The table name comes from a string resource, not from the constructor's arguments, and
        // both queries below are built on it.
        mTableName = context.getResources().getString(R.string.MANUAL_SECTION_TABLE);
        mDbVersion = dbVersion;
    }

    /**
     * Builds one ManualSection per row, in query order, with mNum taken from question_num.
     */
    public ArrayList<ManualSection> getSectionsList(){
        ArrayList<ManualSection> list = new ArrayList<ManualSection>();
        // There is no where clause and no order by, so the rows come in whatever order SQLite
        // returns them.
        Cursor cursor = mDb.rawQuery("select * from " + mTableName, null);

        // An empty table leaves the list empty. Otherwise the loop starts at the first row and
        // steps exactly getCount times, moving to the next row after each one.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                ManualSection s = new ManualSection();
                s.mId = cursor.getInt(cursor.getColumnIndex("id"));
                s.mName = cursor.getString(cursor.getColumnIndex("name"));
                s.mNum = cursor.getInt(cursor.getColumnIndex("question_num"));
                list.add(s);

                cursor.moveToNext();
            }
        }

        cursor.close();

        return list;
    }

    /**
     * The section's name; an id with no row gives "".
     */
    public String find(int id){
        Cursor cursor = mDb.query(mTableName, new String[] { "name" }, "id=?",
                new String[] { String.valueOf(id) }, null, null, null);

        String name = "";

        // moveToFirst is false on an empty result, so only a matching row replaces the default
        // name. If an id appears more than once, the first row returned wins.
        if (cursor.moveToFirst()) {
            name = cursor.getString(0);
        }

        cursor.close();

        return name;
    }
}
