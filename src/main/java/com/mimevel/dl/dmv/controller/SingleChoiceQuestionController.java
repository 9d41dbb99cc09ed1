/*
 * Loads single-choice questions from one table of the shared SQLite database into
 * SingleChoiceQuestion objects with lettered options, an answer and an explanation. Query methods
 * open a Cursor on the inherited mDb, hand it to populateQuestion for the first row or
 * populateQuestions for every row, and close it. Question text, option bodies and the explanation
 * are decrypted through SecurityController.decrypt; the answer and image names are used as read.
 * The first and step methods find a neighbouring row under an extra filter with bound parameters,
 * wrapping at the ends of the table.
 */
package com.mimevel.dl.dmv.controller;

import android.content.Context;
import android.database.Cursor;

import com.mimevel.dl.dmv.model.BaseQuestion;
import com.mimevel.dl.dmv.model.ChoiceOption;
import com.mimevel.dl.dmv.model.SingleChoiceQuestion;

import java.util.ArrayList;

public class SingleChoiceQuestionController extends QuestionController {
	/**
	 * mTableName must be set here because the super constructor leaves it unset and every query
	 * builds on it.
	 */
	public SingleChoiceQuestionController(Context context, String dbName, String tableName, int version) {
		super(context, dbName, version);
		this.mDbName = dbName;
		this.mDbVersion = version;
		this.mTableName = tableName;
	}

	/**
	 * Reads the first row whatever the cursor's position; a null or empty cursor returns an empty
	 * question rather than null. Options A, B and C are read unconditionally, and D only when an
	 * option_d column exists, giving ids 1 to 4 with matching letters.
	 */
	public SingleChoiceQuestion populateQuestion(Cursor cursor){
		SingleChoiceQuestion q = new SingleChoiceQuestion();

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			q.mId = cursor.getInt(cursor.getColumnIndex("id"));
			q.mTitle = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("question")), "YOUR_DECRYPTION_KEY");

			// image is read without a column check, so any projection passed here must include it;
			// a null or empty value adds no image.
			String img = cursor.getString(cursor.getColumnIndex("image"));

			if (img != null && img.length() > 0) {
				q.mImagesInTitle.add(img);
			}

			ChoiceOption option = new ChoiceOption();
			option.mId = 1;
			option.mIndex = "A";
			option.mBody = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("option_a")), "YOUR_DECRYPTION_KEY");
			q.mOptions.add(option);

			option = new ChoiceOption();
			option.mId = 2;
			option.mIndex = "B";
			option.mBody = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("option_b")), "YOUR_DECRYPTION_KEY");
			q.mOptions.add(option);

			option = new ChoiceOption();
			option.mId = 3;
			option.mIndex = "C";
			option.mBody = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("option_c")), "YOUR_DECRYPTION_KEY");
			q.mOptions.add(option);

			if (cursor.getColumnIndex("option_d") != -1){
				option = new ChoiceOption();
				option.mId = 4;
				option.mIndex = "D";
				option.mBody = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("option_d")), "YOUR_DECRYPTION_KEY");
				q.mOptions.add(option);
			}

			// The answer is kept as read, not decrypted, unlike the text columns.
			String a = cursor.getString(cursor.getColumnIndex("answer"));
			q.mAnswers.add(a);

			q.mExplanation = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("explanation")), "YOUR_DECRYPTION_KEY");

			// explanation_image is optional: when the column is missing, mImageInExplanation is
			// left unchanged.
			if (cursor.getColumnIndex("explanation_image") >= 0){
				q.mImageInExplanation = cursor.getString(cursor.getColumnIndex("explanation_image"));
			}
		}

		return q;
	};

	/**
	 * Per-row version of populateQuestion, except that option_c is optional here as well as
	 * option_d, so a row with only two option columns yields options A and B; a null or empty
	 * cursor gives an empty list.
	 */
	public ArrayList<SingleChoiceQuestion> populateQuestions(Cursor cursor){
		ArrayList<SingleChoiceQuestion> list = new ArrayList<SingleChoiceQuestion>();

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {
				SingleChoiceQuestion q = new SingleChoiceQuestion();

				q.mId = cursor.getInt(cursor.getColumnIndex("id"));
				q.mTitle = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("question")), "YOUR_DECRYPTION_KEY");

				String img = cursor.getString(cursor.getColumnIndex("image"));

				if (img != null && img.length() > 0) {
					q.mImagesInTitle.add(img);
				}

				ChoiceOption option = new ChoiceOption();
				option.mId = 1;
				option.mIndex = "A";
				option.mBody = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("option_a")), "YOUR_DECRYPTION_KEY");
				q.mOptions.add(option);

				option = new ChoiceOption();
				option.mId = 2;
				option.mIndex = "B";
				option.mBody = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("option_b")), "YOUR_DECRYPTION_KEY");
				q.mOptions.add(option);

				if (cursor.getColumnIndex("option_c") != -1){
					option = new ChoiceOption();
					option.mId = 3;
					option.mIndex = "C";
					option.mBody = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("option_c")), "YOUR_DECRYPTION_KEY");
					q.mOptions.add(option);
				}

				if (cursor.getColumnIndex("option_d") != -1){
					option = new ChoiceOption();
					option.mId = 4;
					option.mIndex = "D";
					option.mBody = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("option_d")), "YOUR_DECRYPTION_KEY");
					q.mOptions.add(option);
				}

				String a = cursor.getString(cursor.getColumnIndex("answer"));
				q.mAnswers.add(a);

				q.mExplanation = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("explanation")), "YOUR_DECRYPTION_KEY");

				if (cursor.getColumnIndex("explanation_image") >= 0){
					q.mImageInExplanation = cursor.getString(cursor.getColumnIndex("explanation_image"));
				}

				// The row count drives the loop; advancing before the add does no harm since q is
				// already built.
				cursor.moveToNext();

				list.add(q);
			}
		}

		return list;
	};

	/**
	 * Looks up an exact id; no match yields an empty question from populateQuestion, not null.
	 */
	public SingleChoiceQuestion getQuestionById(int id){

    	Cursor cursor = this.mDb.query(mTableName,
				null, "id=" + id, null, null, null, null);
    	
    	SingleChoiceQuestion q = populateQuestion(cursor);
    	
    	cursor.close();
		
		return q;
	};

    /**
     * Returns the table's row count, or 0 if the count query returns no row.
     */
    public int getQuestionCount(){

    	Cursor cursor = this.mDb.rawQuery("SELECT count(*) FROM " + mTableName, null);
        int total = 0;
        
        if (cursor.moveToFirst()){
            total = cursor.getInt(0);
        }
        
        cursor.close();

		return total;
    };

	/**
	 * The first row of the query in the given order, or null when there is none.
	 */
	protected SingleChoiceQuestion first(String where, String[] args, String order) {
		Cursor cursor = this.mDb.query(mTableName, null, where, args, null, null, order, "1");
		SingleChoiceQuestion q = null;

		// This getCount check is what turns a miss into null; populateQuestion on its own would
		// return an empty question.
		if (cursor.getCount() > 0) {
			q = populateQuestion(cursor);
		}

		cursor.close();

		return q;
	}

	/**
	 * The next higher id (or, with next false, the next lower one) among the rows that filter
	 * selects; past the end it wraps to the other end. filter is "" or starts with " AND", with
	 * its values in filterArgs.
	 */
	protected SingleChoiceQuestion step(int id, boolean next, String filter, String[] filterArgs) {
		// The sort direction matches the comparison, so the limit of 1 in first picks the nearest
		// neighbour: next uses id>? ascending and previous uses id<? descending.
		String order = next ? "id ASC" : "id DESC";
		// The id fills the first placeholder, and filterArgs follow it in the order their ? marks
		// appear in filter. Example: id 5, filter " AND topic=?" and filterArgs {"3"} give the
		// where clause "id>? AND topic=?" with args {"5","3"}.
		String[] args = new String[filterArgs.length + 1];
		args[0] = String.valueOf(id);
		System.arraycopy(filterArgs, 0, args, 1, filterArgs.length);
		SingleChoiceQuestion q = first((next ? "id>?" : "id<?") + filter, args, order);

		// wrap around to the other end when there is none past this one
		if (q == null) {
			// The 1=1 lets filter keep its leading AND without binding an id; the same order then
			// gives the lowest (next) or highest (previous) matching id, and null only when no row
			// passes the filter.
			q = first("1=1" + filter, filterArgs, order);
		}

		return q;
	}

	public SingleChoiceQuestion getNextQuestion(int id){
		return null;
	};

	public SingleChoiceQuestion getPreviousQuestion(int id){
		return null;
	};

	/**
	 * Fetches one random row using RANDOM(); an empty table returns an empty question.
	 */
	public SingleChoiceQuestion getRandomQuestion(){
		Cursor cursor = this.mDb.query(mTableName,
				null, null, null, null, null, "RANDOM()", "1");
		SingleChoiceQuestion q = populateQuestion(cursor);
        cursor.close();

        return q;
    };

	/**
	 * Returns up to limit random rows, or fewer if the table is smaller.
	 */
	public ArrayList<SingleChoiceQuestion> getRandomQuestion(int limit){
		Cursor cursor = this.mDb.query(mTableName, null,
				null, null, null, null, "RANDOM()", String.valueOf(limit));
		ArrayList<SingleChoiceQuestion> list = populateQuestions(cursor);
		cursor.close();

		return list;
	};

	/**
	 * Decrypts every title and filters in Java by case-insensitive containment; matches carry only
	 * an id and a title, come back typed as BaseQuestion, and stay in cursor order.
	 */
	public ArrayList<BaseQuestion> searchTitle(String keyword){
		Cursor cursor = this.mDb.query(mTableName, new String[] { "id", "question" }, null, null, null, null,
				null);

		ArrayList<BaseQuestion> list = new ArrayList<BaseQuestion>();

		if (cursor != null && cursor.getCount() > 0){

			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {
				String title = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("question")), "YOUR_DECRYPTION_KEY");

				if (title.toLowerCase().contains(keyword.toLowerCase()) == true) {
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					SingleChoiceQuestion q = new SingleChoiceQuestion();
					q.mTitle = title;
					q.mId = id;
					list.add(q);
				}

				cursor.moveToNext();
			}
		}

		cursor.close();

		return list;
	};

	public SingleChoiceQuestion getRandomQuestionBySection(int section){
		return null;
	};

	public SingleChoiceQuestion getRandomQuestionByTopic(int topic){
		return null;
	};

	public SingleChoiceQuestion getNextQuestion(int id, int section, int topic){
		return null;
	};

	public SingleChoiceQuestion getPreviousQuestion(int id, int section, int topic){
		return null;
	};
}
