/*
 * Reads traffic signs from a single table, decrypting each sign's explanation while mapping rows
 * through populate or multiPopulate. Callers can fetch a sign by id, step to the next or previous
 * id with wrap-around, pick random signs, list signs by category, or search by name. Each method
 * opens its own cursor and closes it before returning.
 */
package com.mimevel.dl.dmv.controller;

import android.content.Context;
import android.database.Cursor;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.TrafficSign;

import java.util.ArrayList;

public class TrafficSignController extends QuestionController {
	public TrafficSignController(Context context, String dbName,
			int dbVersion) {
		super(context, dbName, dbVersion);
		this.mDbName = dbName;
		mTableName = context.getResources()
				.getString(R.string.TRAFFIC_SIGN_TABLE);
		this.mDbVersion = dbVersion;
	}
	
	/**
	 * Reads only the first row. A null or empty cursor returns a new TrafficSign with unset
	 * fields.
	 */
	private TrafficSign populate(Cursor cursor) {
		TrafficSign sign = new TrafficSign();
		
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			sign.mId = cursor.getInt(cursor.getColumnIndex("id"));
			sign.mName = cursor.getString(cursor.getColumnIndex("name"));
			sign.mImage = cursor.getString(cursor.getColumnIndex("image"));
			sign.mExplanation = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("explanation")), "YOUR_AES_KEY");
			sign.mCategoryId = cursor.getInt(cursor.getColumnIndex("category"));
		}
		
		return sign;
	}
	
	/**
	 * Maps every row in cursor order and decrypts each explanation.
	 */
	private ArrayList<TrafficSign> multiPopulate(Cursor cursor) {
		ArrayList<TrafficSign> signs = new ArrayList<TrafficSign>();
		
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			for (int i =0; i < cursor.getCount(); i++) {
				TrafficSign sign = new TrafficSign();
				
				sign.mId = cursor.getInt(cursor.getColumnIndex("id"));
				sign.mName = cursor.getString(cursor.getColumnIndex("name"));
				sign.mImage = cursor.getString(cursor.getColumnIndex("image"));
				sign.mExplanation = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("explanation")), "YOUR_AES_KEY");
				sign.mCategoryId = cursor.getInt(cursor.getColumnIndex("category"));
				
				signs.add(sign);
				cursor.moveToNext();
			}
		}
		
		return signs;	
	}

	public TrafficSign find(int id) {
		Cursor cursor = mDb.query(mTableName, null, "id=" + id, null, null, null, null);
		TrafficSign sign = populate(cursor);
		
		cursor.close();
		
		return sign;
	}
	
	public int getCount() {
		Cursor cursor = mDb.rawQuery("SELECT count(*) FROM " + mTableName, null);
		int count = 0;
		
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		
		cursor.close();
		
		return count;
	}
	
	/**
	 * The first query only checks whether any id lies above currentId; the second fetches one row.
	 * With ids 1 to 5 and currentId 5 there is none above, so the lowest id, 1, is returned.
	 */
	public TrafficSign getNextTrafficSign(int currentId) {
		Cursor rawCursor = mDb.rawQuery("SELECT id FROM " + mTableName + " WHERE id>" + currentId, null);
		Cursor cursor = null;
		TrafficSign sign = new TrafficSign();
		
		// wrap around to the first sign when there is no next one
		if (rawCursor != null && rawCursor.getCount() > 0) {
			cursor = mDb.query(mTableName, null, "id>" + currentId, null, null, null, null, "1");
		} else {
			cursor = mDb.query(mTableName, null, null, null, null, null, "id ASC", "1");
		}
		
		if (rawCursor != null) {
			rawCursor.close();
		}
		
		// An empty table leaves the default TrafficSign as the result.
		if (cursor != null && cursor.getCount() > 0) {
			sign = populate(cursor);
		}
		
		cursor.close();
		
		return sign;
	}
	
	/**
	 * Uses id DESC so the nearest lower id comes first: currentId 3 gives 2, while currentId 1
	 * wraps to the highest id, 5.
	 */
	public TrafficSign getPreviousTrafficSign(int currentId) {
		Cursor rawCursor = mDb.rawQuery("SELECT id FROM " + mTableName + " WHERE id<" + currentId, null);
		Cursor cursor = null;
		TrafficSign sign = new TrafficSign();
		
		// wrap around to the last sign when there is no previous one
		if (rawCursor != null && rawCursor.getCount() > 0) {
			cursor = mDb.query(mTableName, null, "id<" + currentId, null, null, null, "id DESC", "1");
		} else {
			cursor = mDb.query(mTableName, null, null, null, null, null, "id DESC", "1");
		}
		
		if (rawCursor != null) {
			rawCursor.close();
		}
		
		if (cursor != null && cursor.getCount() > 0) {
			sign = populate(cursor);
		}
		
		cursor.close();
		
		return sign;
	}
	
	public TrafficSign getRandomTrafficSign() {
		// RANDOM() ordering with a limit of 1 picks one row. An empty table yields an unfilled
		// TrafficSign.
		Cursor cursor = mDb.query(mTableName, null, null, null, null, null, "RANDOM()", "1");
		TrafficSign sign = populate(cursor);
		
		if (cursor != null) {
			cursor.close();
		}
		
		return sign;
	}
	
	public ArrayList<TrafficSign> getRandomTrafficSign(int numberOfSign) {
		// Returns fewer signs than requested when the table holds fewer rows.
		Cursor cursor = mDb.query(mTableName, null, null, null, null, null, "RANDOM()", String.valueOf(numberOfSign));
		
		ArrayList<TrafficSign> signs = multiPopulate(cursor);
		
		cursor.close();
		
		return signs;
	}
	
	/**
	 * Maps rows inline, and here the explanation is stored exactly as read, without the decrypt
	 * that multiPopulate applies.
	 */
	public ArrayList<TrafficSign> all() {
		Cursor cursor = mDb.query(mTableName, null, null, null, null, null, null);
		ArrayList<TrafficSign> signs = new ArrayList<TrafficSign>();
		
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			for (int i = 0; i < cursor.getCount(); i++) {
				TrafficSign sign = new TrafficSign();
				
				sign.mId = cursor.getInt(cursor.getColumnIndex("id"));
				sign.mName = cursor.getString(cursor.getColumnIndex("name"));
				sign.mImage = cursor.getString(cursor.getColumnIndex("image"));
				sign.mExplanation = cursor.getString(cursor.getColumnIndex("explanation"));
				sign.mCategoryId = cursor.getInt(cursor.getColumnIndex("category"));
				
				signs.add(sign);
				cursor.moveToNext();
			}
		}
		
		cursor.close();
		
		return signs;
	}
	
	public ArrayList<TrafficSign> getTrafficSignByCategory(int categoryId) {
		// A category id of 0 selects every sign, with no category filter.
		if (categoryId == 0) {
			return this.all();
		} else {
			Cursor cursor = mDb.query(mTableName, null, "category=" + categoryId, null, null, null, null);
			ArrayList<TrafficSign> signs = multiPopulate(cursor);
			
			cursor.close();
			
			return signs;
		}
	}
	
	public ArrayList<TrafficSign> search(String string) {
		// Substring match through a bound LIKE pattern. A % or _ typed in the search string also
		// acts as a wildcard.
		Cursor cursor = mDb.query(mTableName, null, "name like ?", new String[] { "%" + string + "%" }, null, null, null);
		ArrayList<TrafficSign> signs = multiPopulate(cursor);
		
		cursor.close();
		
		return signs;
	}
}
