/*
 * Lists the topics stored in the table named by the TOPIC_TABLE string resource, reading each row
 * into a Topic with an id, name, description and question count.
 */
package com.mimevel.dl.dmv.controller;

import android.content.Context;
import android.database.Cursor;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.Topic;

import java.util.ArrayList;

public class TopicController extends QuestionController {
    public TopicController(Context context, String dbName, int dbVersion) {
        super(context, dbName, dbVersion);
        mDbName = dbName;
        // Unlike the question controllers, this class takes its table name from resources rather
        // than from a caller argument.
        mTableName = context.getResources().getString(R.string.TOPIC_TABLE);
        mDbVersion = dbVersion;
    }

    /**
     * Returns topics in cursor order; an empty table gives an empty list, never null. The id,
     * name, description and question_num columns must all exist, since they are read without
     * checks.
     */
    public ArrayList<Topic> getTopicsList(){
        ArrayList<Topic> list = new ArrayList<Topic>();
        //get all topics
        Cursor cursor_alltopics=mDb.rawQuery("select * from "+mTableName, null);

        if (cursor_alltopics != null && cursor_alltopics.getCount() > 0) {
            cursor_alltopics.moveToFirst();
            for (int i = 0; i < cursor_alltopics.getCount(); i++) {
                Topic t = new Topic();
                t.mId = cursor_alltopics.getInt(cursor_alltopics.getColumnIndex("id"));
                t.mName = cursor_alltopics.getString(cursor_alltopics.getColumnIndex("name"));
                t.mDescription = cursor_alltopics.getString(cursor_alltopics.getColumnIndex("description"));
                t.mNum = cursor_alltopics.getInt(cursor_alltopics.getColumnIndex("question_num"));
                list.add(t);

                cursor_alltopics.moveToNext();
            }
        }

        cursor_alltopics.close();

        return list;
    }
}
