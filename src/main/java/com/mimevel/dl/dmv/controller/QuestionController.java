/*
 * Base class for the question controllers: it holds the SQLiteDatabase taken from
 * MyDatabase.getInstance, plus the name, version and table fields that subclasses query against.
 */
package com.mimevel.dl.dmv.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.MyDatabase;

public class QuestionController {
	public Context mContext;
	public SQLiteDatabase mDb;
	protected String mDbName;
	protected int mDbVersion; 
	protected String mTableName;
	
	/**
	 * Only fetches the handle; mDbName, mDbVersion, mTableName and mContext stay unset until a
	 * subclass assigns them.
	 */
	public QuestionController(Context context, String dbName, int dbVersion) {
		MyDatabase mydb = MyDatabase.getInstance(context, dbName, dbVersion);		
		mDb = mydb.db;
	}

    /**
     * Reads the database name and version from resources and is the only constructor that sets
     * mContext.
     */
    public QuestionController(Context context) {
        mDbName = context.getResources().getString(R.string.DATABASE_NAME);
        mDbVersion = context.getResources().getInteger(R.integer.DATABASE_VERSION);
        MyDatabase mydb = MyDatabase.getInstance(context, mDbName, mDbVersion);
        mDb = mydb.db;
        mContext = context;
    }
}
