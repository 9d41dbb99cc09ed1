package com.mimevel.dl.dmv.controller;

import android.content.Context;

import com.mimevel.dl.dmv.model.SingleChoiceQuestion;

/**
 * Controller for the traffic sign choice questions: next and previous in id order.
 */
public class TrafficSignQuestionController extends SingleChoiceQuestionController {
	public TrafficSignQuestionController(Context context, String dbName, String tableName, int version) {
		super(context, dbName, tableName, version);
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
