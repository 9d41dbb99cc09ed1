package com.mimevel.dl.dmv.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.TestScore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Records quiz and mock test results in the score table and reads them back for the progress
 * chart. The kind codes are TestActivity's TYPE2 values.
 */
public class ScoreController extends QuestionController {
	public static final int KIND_KNOWLEDGE_QUIZ = 10;
	public static final int KIND_SIGN_QUIZ = 11;
	public static final int KIND_MOCK_TEST = 14;

	public ScoreController(Context context) {
		super(context);
		mTableName = context.getResources().getString(R.string.SCORE_TABLE);
	}

	/**
	 * Adds one result, score in %, stamped with the current local time.
	 */
	public void addScore(int kind, int score) {
		String testTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());

		ContentValues values = new ContentValues();
		values.put("kind", kind);
		values.put("score", score);
		values.put("test_time", testTime);

		mDb.insert(mTableName, null, values);
	}

	public ArrayList<TestScore> getSignQuizScores() {
		return getScores(KIND_SIGN_QUIZ);
	}

	public ArrayList<TestScore> getKnowledgeQuizScores() {
		return getScores(KIND_KNOWLEDGE_QUIZ);
	}

	public ArrayList<TestScore> getMockTestScores() {
		return getScores(KIND_MOCK_TEST);
	}

	/**
	 * The results of one kind, oldest first.
	 */
	private ArrayList<TestScore> getScores(int kind) {
		Cursor cursor = mDb.query(mTableName, null, "kind=?",
				new String[] { String.valueOf(kind) }, null, null, "id ASC");

		ArrayList<TestScore> list = new ArrayList<TestScore>();

		while (cursor.moveToNext()) {
			TestScore s = new TestScore();
			s.mScore = cursor.getInt(cursor.getColumnIndex("score"));
			s.mTestTime = cursor.getString(cursor.getColumnIndex("test_time"));
			list.add(s);
		}

		cursor.close();

		return list;
	}
}
