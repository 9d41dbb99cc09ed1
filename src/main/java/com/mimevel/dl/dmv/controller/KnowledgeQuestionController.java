package com.mimevel.dl.dmv.controller;

import android.content.Context;

import com.mimevel.dl.dmv.model.SingleChoiceQuestion;

import java.util.ArrayList;

/**
 * Controller for the knowledge questions: random picks and next/previous within a manual section
 * or a topic (a question is in a topic when its topic or topic2 column names it).
 */
public class KnowledgeQuestionController extends SingleChoiceQuestionController {
	public KnowledgeQuestionController(Context context, String dbName, String tableName, int version) {
		super(context, dbName, tableName, version);
	}

	/**
	 * The clause for the section and topic filter, starting with " AND", or "" for none; 0 means no
	 * filter on that one. Its values are added to args in clause order.
	 */
	private String filter(int section, int topic, ArrayList<String> args) {
		String where = "";

		if (section > 0) {
			where += " AND section=?";
			args.add(String.valueOf(section));
		}

		if (topic > 0) {
			where += " AND (topic=? OR topic2=?)";
			args.add(String.valueOf(topic));
			args.add(String.valueOf(topic));
		}

		return where;
	}

	@Override
	public SingleChoiceQuestion getRandomQuestionBySection(int section){
		ArrayList<String> args = new ArrayList<String>();
		return first("1=1" + filter(section, 0, args), args.toArray(new String[0]), "RANDOM()");
	}

	@Override
	public SingleChoiceQuestion getRandomQuestionByTopic(int topic){
		ArrayList<String> args = new ArrayList<String>();
		return first("1=1" + filter(0, topic, args), args.toArray(new String[0]), "RANDOM()");
	}

	/**
	 * The next higher id within the filter; past the last one it wraps to the filter's lowest id.
	 */
	@Override
	public SingleChoiceQuestion getNextQuestion(int id, int section, int topic){
		ArrayList<String> args = new ArrayList<String>();
		return step(id, true, filter(section, topic, args), args.toArray(new String[0]));
	}

	/**
	 * The next lower id within the filter; before the first one it wraps to the filter's highest
	 * id.
	 */
	@Override
	public SingleChoiceQuestion getPreviousQuestion(int id, int section, int topic){
		ArrayList<String> args = new ArrayList<String>();
		return step(id, false, filter(section, topic, args), args.toArray(new String[0]));
	}
}
