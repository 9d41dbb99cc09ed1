/*
 * Records and reads per-question practice history: each trace row holds correct and wrong answer
 * counts plus first, last and last-wrong practice timestamps for one question in a named source
 * table. Lookups turn cursor rows into Trace objects through populate or multiPopulate, and each
 * trace's question text is then fetched and decrypted from its source table. Aggregate methods
 * count or sum the trace columns, and getCorrectRate joins traces with the knowledge table by
 * topic. The two update methods first call find and then write incremented counts back, so each
 * answer costs one read and one write.
 */
package com.mimevel.dl.dmv.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.Trace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TraceController extends QuestionController {
	/**
	 * Kept so getCorrectRate can read the knowledge table name from resources.
	 */
	public Context mContext;

	public TraceController(Context context, String dbName, int dbVersion) {
		super(context, dbName, dbVersion);
		this.mContext = context;
		this.mDbName = dbName;
		mTableName = context.getResources().getString(R.string.TRACE_TABLE);
		this.mDbVersion = dbVersion;
	}

	/**
	 * Maps only the first row of the cursor, so a caller that expects one match gets one Trace. A
	 * null or empty cursor yields a new Trace whose fields are left unset and whose title is never
	 * loaded.
	 */
	private Trace populate(Cursor cursor) {
		Trace trace = new Trace();
		
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			trace.mId = cursor.getInt(cursor.getColumnIndex("id"));
			trace.mQuestionId = cursor.getInt(cursor
					.getColumnIndex("question_id"));
			trace.mSourceTable = cursor.getString(cursor
					.getColumnIndex("source_table"));
			trace.mWrongTimes = cursor.getInt(cursor
					.getColumnIndex("wrong_times"));
			trace.mCorrectTimes = cursor.getInt(cursor
					.getColumnIndex("correct_times"));
			trace.mFirstPracticeAt = cursor.getString(cursor
					.getColumnIndex("first_practice_at"));
			trace.mLastPracticeAt = cursor.getString(cursor
					.getColumnIndex("last_practice_at"));
			trace.mLastWrongAt = cursor.getString(cursor
					.getColumnIndex("last_wrong_at"));

			// load question title
			trace.mTitleThumb = getQuestionTitle(trace.mQuestionId,
					trace.mSourceTable);
		}

		return trace;
	}

	/**
	 * Runs a second query against the table named in the trace row itself. A missing question row
	 * leaves the title empty, and that empty string still goes through decrypt.
	 */
	private String getQuestionTitle(int id, String sourceTable) {
		Cursor cursor = mDb.query(sourceTable, new String[] { "question" },
				"id=" + id, null, null, null, null);

		String title = "";

		if (cursor.moveToFirst()) {
			title = cursor.getString(0);
		}

		cursor.close();

		return SecurityController.decrypt(title, "YOUR_AES_KEY");
	}

	/**
	 * Builds one Trace per row in cursor order, and each row issues its own title query. Ten
	 * traces therefore cost eleven queries in total.
	 */
	private ArrayList<Trace> multiPopulate(Cursor cursor) {
		ArrayList<Trace> list = new ArrayList<Trace>();

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			// The loop is bounded by getCount and advances with moveToNext, so every row is read
			// exactly once.
			for (int i = 0; i < cursor.getCount(); i++) {
				Trace trace = new Trace();

				trace.mId = cursor.getInt(cursor.getColumnIndex("id"));
				trace.mQuestionId = cursor.getInt(cursor
						.getColumnIndex("question_id"));
				trace.mSourceTable = cursor.getString(cursor
						.getColumnIndex("source_table"));
				trace.mWrongTimes = cursor.getInt(cursor
						.getColumnIndex("wrong_times"));
				trace.mCorrectTimes = cursor.getInt(cursor
						.getColumnIndex("correct_times"));
				trace.mFirstPracticeAt = cursor.getString(cursor
						.getColumnIndex("first_practice_at"));
				trace.mLastPracticeAt = cursor.getString(cursor
						.getColumnIndex("last_practice_at"));
				
				trace.mLastWrongAt = cursor.getString(cursor
						.getColumnIndex("last_wrong_at"));

				// load question title
				trace.mTitleThumb = getQuestionTitle(trace.mQuestionId,
						trace.mSourceTable);

				list.add(trace);
				cursor.moveToNext();
			}
		}

		return list;
	}

	public Trace find(int traceId) {
		Cursor cursor = mDb.query(mTableName, null, "id=" + traceId, null,
				null, null, null);
		Trace trace = populate(cursor);

		cursor.close();

		return trace;
	}

	/**
	 * The source table name is bound as a selection argument, while the numeric question id is
	 * concatenated into the clause.
	 */
	public Trace find(String sourceTable, int questionId) {
		// find trace by source table and question id.
		Cursor cursor = mDb.query(mTableName, null, "source_table=?"
				+ " and question_id=" + questionId,
				new String[] { String.valueOf(sourceTable) }, null,
				null, null);

		Trace trace = populate(cursor);

		cursor.close();

		return trace;
	}

	/**
	 * Counts trace rows that have been answered wrong at least once, whatever their correct count.
	 */
	public int getAnsweredWrongQuestionCount() {
		Cursor cursor = mDb.rawQuery("SELECT count(*) FROM " + mTableName
				+ " where wrong_times>0", null);

		int count = 0;

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}

		cursor.close();

		return count;
	}

	/**
	 * Counts trace rows with no answers of either kind, which is the same filter that
	 * getAllNeverTried uses.
	 */
	public int getNeverTriedQuestionCount() {
		Cursor cursor = mDb
				.rawQuery("SELECT count(*) FROM " + mTableName
						+ " where correct_times=0 and wrong_times=0", null);

		int count = 0;

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}

		cursor.close();

		return count;
	}

	public int getTotalTraceCount() {
		Cursor cursor = mDb.rawQuery("SELECT count(*) FROM " + mTableName,
				null);

		int count = 0;

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}

		cursor.close();

		return count;
	}

	/**
	 * Adds the two sums from separate queries. For example, 12 correct and 5 wrong across all rows
	 * gives 17.
	 */
	public int getTotalPracticeTimes() {
		Cursor cursor = mDb.rawQuery("SELECT sum(correct_times) FROM "
				+ mTableName, null);

		Cursor cursor2 = mDb.rawQuery("SELECT sum(wrong_times) FROM "
				+ mTableName, null);

		int count = 0;

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}

		if (cursor2.moveToFirst()) {
			count += cursor2.getInt(0);
		}

		cursor.close();
		cursor2.close();

		return count;
	}

	public int getTotalWrongTimes() {
		Cursor cursor = mDb.rawQuery("SELECT sum(wrong_times) FROM "
				+ mTableName, null);

		int count = 0;

		if (cursor.moveToFirst()) {
			count += cursor.getInt(0);
		}

		cursor.close();

		return count;
	}

	public int getTotalCorrectTimes() {
		Cursor cursor = mDb.rawQuery("SELECT sum(correct_times) FROM "
				+ mTableName, null);

		int count = 0;

		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}

		cursor.close();

		return count;
	}

	/**
	 * Rows come back in ascending id order, and each one carries its decrypted question title.
	 */
	public ArrayList<Trace> getAllAnsweredWrong() {
		Cursor cursor = mDb.query(mTableName, null, "wrong_times>0", null,
				null, null, "id ASC");

		ArrayList<Trace> list = multiPopulate(cursor);

		cursor.close();

		return list;
	}

	public ArrayList<Trace> getAllNeverTried() {
		Cursor cursor = mDb.query(mTableName, null, "wrong_times=0 and correct_times=0",
				null, null, null, "id ASC");

		ArrayList<Trace> list = multiPopulate(cursor);

		cursor.close();

		return list;
	}

	/**
	 * Gives the percentage of correct answers over traces whose knowledge row has this topic as
	 * topic or topic2, rounded. For example, 7 correct and 3 wrong gives 70, and 2 correct of 3
	 * gives 67.
	 */
	public int getCorrectRate(int topic) {
		// Joins on question_id equal to the knowledge id and does not compare source_table. A
		// question counts if either topic column matches.
		String subQuery = "SELECT " + "sum(a.correct_times)" + ", sum(a.wrong_times)" + " from " + mTableName + " a" + ", "
								+ mContext.getResources().getString(R.string.KNOWLEDGE_TABLE) + " b " + " "
								+ "WHERE a.question_id=b.id And (b.topic=" + topic + " OR b.topic2=" + topic + ")";
		Cursor cursor = mDb.rawQuery(subQuery, null);
		
		int correctTimes = 0;
		int wrongTimes = 0;

		if (cursor.moveToFirst()) {
			correctTimes = cursor.getInt(0);
			wrongTimes = cursor.getInt(1);	
					
		} 

		cursor.close();

		// Returns 0 before dividing when there are no answers, so a zero total never reaches the
		// division.
		if (correctTimes == 0 && wrongTimes == 0) return 0;

		Log.d("dmvcore", String.valueOf(correctTimes));
		Log.d("dmvcore", String.valueOf(wrongTimes));

		// Float division before rounding: 1 correct of 3 gives 33.33, which rounds to 33.
		return Math.round(correctTimes * 100f / (correctTimes + wrongTimes));
	}

	/**
	 * Clears only the wrong count and last_wrong_at, leaving correct_times and the practice dates
	 * as they were. Returns the number of rows updated, which is 0 for an unknown id.
	 */
	public int resetWrongTrace(int traceId) {
		ContentValues values = new ContentValues();
		values.put("wrong_times", 0);
		values.put("last_wrong_at", "");

		int count = mDb.update(mTableName, values, "id=?",
				new String[] { String.valueOf(traceId) });

		return count;
	}
	
	public int updateCorrectAnswerTrace(String sourceTable, int questionId) {
    	Date date = new Date();
    	// Local time in this fixed format sorts correctly as plain text.
    	String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    	
    	// Read-modify-write: the stored count is read here and written back plus one, so a count
    	// of 4 becomes 5.
    	Trace currentTrace = this.find(sourceTable, questionId);
    	
    	ContentValues values = new ContentValues();
		values.put("correct_times", currentTrace.mCorrectTimes + 1);
		values.put("last_practice_at", currentDate);
		
		// update first_practice_at
		if (currentTrace.mFirstPracticeAt.length() == 0) {
			values.put("first_practice_at", currentDate);
		}
    	
		// Matches on source table and question id. Returns the rows changed, which is 0 when no
		// trace row exists.
		int count = mDb.update(mTableName, values, "source_table=? and question_id=?",
				new String[] { sourceTable, String.valueOf(questionId) });
		
		return count;
	}
	
	/**
	 * Mirrors updateCorrectAnswerTrace, but also stamps last_wrong_at and matches the row by the
	 * id returned from find.
	 */
	public int updateWrongAnswerTrace(String sourceTable, int questionId) {
    	Date date = new Date();
    	String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    	
    	Log.d("dmvcore--->", "date for updateWrongAnswerTrace" + currentDate);
    	
    	Trace currentTrace = this.find(sourceTable, questionId);
    	
    	ContentValues values = new ContentValues();
		values.put("wrong_times", currentTrace.mWrongTimes + 1);
		values.put("last_practice_at", currentDate);
		values.put("last_wrong_at", currentDate);
		
		// update first_practice_at
		if (currentTrace.mFirstPracticeAt.length() == 0) {
			values.put("first_practice_at", currentDate);
		} 
    	
		int count = mDb.update(mTableName, values, "id=?",
				new String[] { String.valueOf(currentTrace.mId) });
		
		return count;
	}
}
