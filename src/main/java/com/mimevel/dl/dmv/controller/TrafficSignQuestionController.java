package com.mimevel.dl.dmv.controller;

import android.content.Context;
import android.database.Cursor;

import com.mimevel.dl.dmv.model.SingleChoiceQuestion;

/**
 * Controller for the traffic sign choice questions: next and previous in id order.
 */
public class TrafficSignQuestionController extends SingleChoiceQuestionController {
	public TrafficSignQuestionController(Context context, String dbName, String tableName, int version) {
		super(context, dbName, tableName, version);
	}

	/**
	 * The first row of the query in the given order, or null when there is none.
	 */
	private SingleChoiceQuestion first(String where, String[] args, String order) {
		Cursor cursor = this.mDb.query(mTableName, null, where, args, null, null, order, "1");
		SingleChoiceQuestion q = null;

		if (cursor.getCount() > 0) {
			q = populateQuestion(cursor);
		}

		cursor.close();

		return q;
	}

	/**
	 * The next higher id; past the last one it wraps to the lowest id.
	 */
	@Override
	public SingleChoiceQuestion getNextQuestion(int id){
		SingleChoiceQuestion q = first("id>?", new String[] { String.valueOf(id) }, "id ASC");

		// wrap around to the first question when there is none after this one
		if (q == null) {
			q = first(null, null, "id ASC");
		}

		return q;
	}

	/**
	 * The next lower id; before the first one it wraps to the highest id.
	 */
	@Override
	public SingleChoiceQuestion getPreviousQuestion(int id){
		SingleChoiceQuestion q = first("id<?", new String[] { String.valueOf(id) }, "id DESC");

		// wrap around to the last question when there is none before this one
		if (q == null) {
			q = first(null, null, "id DESC");
		}

		return q;
	}
}
