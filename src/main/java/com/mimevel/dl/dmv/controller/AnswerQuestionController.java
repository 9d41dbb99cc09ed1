/*
 * Reads answer-style questions from one table of the shared SQLite database and turns rows into
 * AnswerQuestion objects. Each query method builds a Cursor on the inherited mDb, passes it to
 * populateQuestion (first row only) or populateQuestions (every row), then closes it. Question and
 * answer text are decrypted through SecurityController.decrypt, while ids, image names, section
 * and topic numbers are used as stored. Next and previous lookups wrap around at the ends of the
 * table, and keyword search decrypts and matches every title in Java rather than in SQL.
 */
package com.mimevel.dl.dmv.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mimevel.dl.dmv.model.AnswerQuestion;

import java.util.ArrayList;

public class AnswerQuestionController extends QuestionController{
	/**
	 * The super constructor only fetches the database handle, so the name, table and version are
	 * set here; mTableName must be set before any query runs, because each query builds its SQL
	 * from it.
	 */
	public AnswerQuestionController(Context context, String dbName, String tableName, int dbVersion) {
		super(context, dbName, dbVersion);
		this.mDbName = dbName;
		this.mTableName = tableName;
		this.mDbVersion = dbVersion;
	}
	
	/**
	 * Builds one question from the cursor's first row, whatever the cursor's position; a null or
	 * empty cursor yields an empty AnswerQuestion rather than null. id and question are required
	 * columns, while image, answer, answer_image, section, topic and topic2 are read only when
	 * getColumnIndex finds them, so narrower projections still work.
	 */
	public AnswerQuestion populateQuestion(Cursor cursor){
		AnswerQuestion q = new AnswerQuestion();
		
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			q.mId = cursor.getInt(cursor.getColumnIndex("id"));
			q.mTitle = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("question")), "YOUR_DECRYPTION_KEY");

			if (cursor.getColumnIndex("image") > -1) {
				String img = cursor.getString(cursor.getColumnIndex("image"));
				// A null or empty image name adds nothing, so mImagesInTitle stays empty for
				// questions without a picture.
				if (img != null && img.length() > 0) {
					q.mImagesInTitle.add(img);
				}
			}

			// add question answers
			if (cursor.getColumnIndex("answer") > -1) {
				// Only one answer column is read, so mAnswers holds at most one entry after this
				// method.
				String a = SecurityController.decrypt(cursor.getString(cursor
						.getColumnIndex("answer")), "YOUR_DECRYPTION_KEY");
				q.mAnswers.add(a);
			}

			if (cursor.getColumnIndex("answer_image") > -1) {
				String img2 = cursor.getString(cursor.getColumnIndex("answer_image"));
				if (img2 != null && img2.length() > 0) {
					q.mImagesInAnswer.add(img2);
				}
			}

			if (cursor.getColumnIndex("section") > -1){
				q.mSection = cursor.getInt(cursor.getColumnIndex("section"));
                Log.d("dmvcore--->", "populated section id is " + q.mSection);
			}

			if (cursor.getColumnIndex("topic") > -1) {
				q.mTopic = cursor.getInt(cursor.getColumnIndex("topic"));
			}

			if (cursor.getColumnIndex("topic2") > -1) {
				q.mTopic2 = cursor.getInt(cursor.getColumnIndex("topic2"));
			}
		}
		
		return q;
	};

    /**
     * Uses the same column rules as populateQuestion but walks every row from the first, giving
     * one AnswerQuestion per row in cursor order; a null or empty cursor gives an empty list,
     * never null.
     */
    public ArrayList<AnswerQuestion> populateQuestions(Cursor cursor){
        ArrayList<AnswerQuestion> list = new ArrayList<AnswerQuestion>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
            	AnswerQuestion q = new AnswerQuestion();
            	
				q.mId = cursor.getInt(cursor.getColumnIndex("id"));
				q.mTitle = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("question")), "YOUR_DECRYPTION_KEY");

				if (cursor.getColumnIndex("image") > -1) {
					String img = cursor.getString(cursor.getColumnIndex("image"));
					if (img != null && img.length() > 0) {
						q.mImagesInTitle.add(img);
					}
				}

				// add question answers
				if (cursor.getColumnIndex("answer") > -1) {
					String a = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("answer")), "YOUR_DECRYPTION_KEY");
					q.mAnswers.add(a);
				}

				if (cursor.getColumnIndex("answer_image") > -1) {
					String img2 = cursor.getString(cursor.getColumnIndex("answer_image"));
					if (img2 != null && img2.length() > 0) {
						q.mImagesInAnswer.add(img2);
					}
				}

				if (cursor.getColumnIndex("section") > -1){
					q.mSection = cursor.getInt(cursor.getColumnIndex("section"));
				}

				if (cursor.getColumnIndex("topic") > -1) {
					q.mTopic = cursor.getInt(cursor.getColumnIndex("topic"));
				}

				if (cursor.getColumnIndex("topic2") > -1) {
					q.mTopic2 = cursor.getInt(cursor.getColumnIndex("topic2"));
				}
				
				// Advancing before the add does no harm because q is already complete; the loop
				// ends on the row count, not on the result of moveToNext.
				cursor.moveToNext();
            
				list.add(q);
            }
        }

        return list;
    };
    
    /**
     * Looks up one row by exact id; when no row matches, populateQuestion returns an empty
     * AnswerQuestion, not null.
     */
    public AnswerQuestion getQuestionById(int id){

    	Cursor cursor = this.mDb.query(mTableName,
				null, "id=" + id, null, null, null, null);
    	
    	AnswerQuestion q = populateQuestion(cursor);
    	
    	cursor.close();
        
        return q;
    };
    
    /**
     * Returns the table's row count, or 0 if the count query yields no row.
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
	 * Returns the question after id, or wraps to the lowest id when none is higher; the result is
	 * null only when the table is empty. Example: with ids 1 to 10 and id 10, the count of higher
	 * ids is 0, so question 1 is returned.
	 */
	public AnswerQuestion getNextQuestion(int id){
		SQLiteDatabase db = this.mDb;
		Cursor cursor = null;
		AnswerQuestion q = null;

		// Counting first decides which query runs: a count above zero means at least one row lies
		// past id.
		Cursor tempCursor = db.rawQuery("SELECT count(*) FROM " + mTableName + " WHERE id>" + id, null);
		tempCursor.moveToFirst();

		// wrap around to the first question when there is none after this one
		if (tempCursor != null && tempCursor.getInt(0) > 0){
			cursor = this.mDb.query(mTableName,
					null, "id>" + id, null, null, null, null, "1");
		} else {
			// In the wrap case, ordering by id ascending with a limit of 1 picks the smallest id
			// in the table.
			cursor = this.mDb.query(mTableName,
					null, null, null, null, null, "id ASC", "1");
		}
		tempCursor.close();

		// An empty table leaves q null here, unlike getQuestionById, which returns an empty
		// object.
		if (cursor != null && cursor.getCount() > 0){
			q = populateQuestion(cursor);
		}

		cursor.close();

		return q;
	}

	/**
	 * Mirrors getNextQuestion: returns the largest id below id, or the largest id overall when
	 * none is lower. Example: with ids 1 to 10 and id 1, the count is 0, so question 10 is
	 * returned.
	 */
	public AnswerQuestion getPreviousQuestion(int id){
		SQLiteDatabase db = this.mDb;
		Cursor cursor = null;
		AnswerQuestion q = null;

		Cursor tempCursor = db.rawQuery("SELECT count(*) FROM " + mTableName + " WHERE id<" + id, null);
		tempCursor.moveToFirst();

		// wrap around to the last question when there is none before this one
		if (tempCursor != null && tempCursor.getInt(0) > 0){
			// Sorting by id descending with a limit of 1 picks the nearest lower id; for example,
			// id 7 gives 6.
			cursor = this.mDb.query(mTableName,
					null, "id<" + id, null, null, null, "id DESC", "1");
		} else {
			cursor = this.mDb.query(mTableName,
					null, null, null, null, null, "id DESC", "1");
		}
		tempCursor.close();

		if (cursor != null && cursor.getCount() > 0){
			q = populateQuestion(cursor);
		}

		cursor.close();

		return q;
	}
    
    /**
     * Fetches one row in random order using SQLite's RANDOM(); an empty table gives an empty
     * AnswerQuestion.
     */
    public AnswerQuestion getRandomQuestion(){
		Cursor cursor = this.mDb.query(mTableName,
				null, null, null, null, null, "RANDOM()", "1");
		AnswerQuestion q = populateQuestion(cursor);
        cursor.close();
        
        return q;
    };

	/**
	 * Returns up to limit distinct rows in random order, or fewer when the table holds fewer rows.
	 */
	public ArrayList<AnswerQuestion> getRandomQuestion(int limit){
		Cursor cursor = this.mDb.query(mTableName,
				null, null, null, null, null, "RANDOM()", String.valueOf(limit));
		ArrayList<AnswerQuestion> list = populateQuestions(cursor);
		cursor.close();

		return list;
	};
    
    /**
     * Reads only id and question, decrypts every title and keeps those that contain keyword, so
     * results carry just an id and a title in cursor order.
     */
    public ArrayList<AnswerQuestion> searchTitle(String keyword){
		Cursor cursor = this.mDb.query(mTableName,
				new String[] { "id", "question" }, null, null, null, null, null);
        
        ArrayList<AnswerQuestion> list = new ArrayList<AnswerQuestion>();
        
        if (cursor != null && cursor.getCount() > 0){
       
            cursor.moveToFirst();
            
            for (int i = 0; i < cursor.getCount(); i++) {
                String title = SecurityController.decrypt(cursor.getString(cursor.getColumnIndex("question")), "YOUR_DECRYPTION_KEY");
                
                // Both sides are lower-cased, so the match ignores case; for example, keyword
                // "Stop" matches a title containing "stop".
                if (title.toLowerCase().contains(keyword.toLowerCase()) == true) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    AnswerQuestion q = new AnswerQuestion();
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
    
    /**
     * Projects only id and question, so populateQuestions skips every optional column and each
     * item carries just an id and a decrypted title.
     */
    public ArrayList<AnswerQuestion> getAllQuestions(){
		Cursor cursor = this.mDb.query(mTableName,
				new String[] { "id", "question" }, null, null, null, null, null);
		ArrayList<AnswerQuestion> list = populateQuestions(cursor);
		cursor.close();

		return list;
    };
}
