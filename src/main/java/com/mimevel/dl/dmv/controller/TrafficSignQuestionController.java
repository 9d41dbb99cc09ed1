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
		return step(id, true, "", new String[0]);
	}

	/**
	 * The next lower id; before the first one it wraps to the highest id.
	 */
	@Override
	public SingleChoiceQuestion getPreviousQuestion(int id){
		return step(id, false, "", new String[0]);
	}
}
