package com.mimevel.dl.dmv.controller;

import android.content.Context;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.SingleChoiceQuestion;
import com.mimevel.dl.dmv.model.TestItem;

import java.util.ArrayList;

/**
 * A quiz or mock test: random sign questions first, then random knowledge questions, with the
 * user's answers. getScore marks the answers and records the result.
 */
public class TestController {
	// numbers of questions actually drawn
	public int mSignSize;
	public int mKnowledgeSize;
	public ArrayList<TestItem> mTest = new ArrayList<TestItem>();
	private Context mContext;

	public TestController(int signSize, int knowledgeSize, Context context) {
		mContext = context;
		String dbName = context.getResources().getString(R.string.DATABASE_NAME);
		int dbVersion = context.getResources().getInteger(R.integer.DATABASE_VERSION);

		SingleChoiceQuestionController tqc = new SingleChoiceQuestionController(context, dbName,
				context.getResources().getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE), dbVersion);
		ArrayList<SingleChoiceQuestion> signs = tqc.getRandomQuestion(signSize);
		SingleChoiceQuestionController kqc = new SingleChoiceQuestionController(context, dbName,
				context.getResources().getString(R.string.KNOWLEDGE_TABLE), dbVersion);
		ArrayList<SingleChoiceQuestion> knowledge = kqc.getRandomQuestion(knowledgeSize);

		for (SingleChoiceQuestion q : signs) {
			mTest.add(new TestItem(q));
		}
		for (SingleChoiceQuestion q : knowledge) {
			mTest.add(new TestItem(q));
		}
		mSignSize = signs.size();
		mKnowledgeSize = knowledge.size();
	}

	/**
	 * letter is "a" to "d", or "" to clear the answer.
	 */
	public void saveUserAnswer(String letter, int position) {
		mTest.get(position).mUserAnswer = letter;
	}

	public int getUnAnswered() {
		int count = 0;
		for (TestItem item : mTest) {
			if (item.mUserAnswer.equals("")) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Marks every item, returns the number answered right and records the score as a whole
	 * percentage of the test's questions (e.g. 8 of 15 is 53). The kind comes from which parts the
	 * test has: signs only, knowledge only, or both for the mock test.
	 */
	public int getScore() {
		int correct = 0;
		for (TestItem item : mTest) {
			item.mCorrect = ((SingleChoiceQuestion) item.mQuestion).verifyAnswer(item.mUserAnswer);
			if (item.mCorrect) {
				correct++;
			}
		}

		int kind;
		if (mSignSize > 0 && mKnowledgeSize > 0) {
			kind = ScoreController.KIND_MOCK_TEST;
		} else if (mSignSize > 0) {
			kind = ScoreController.KIND_SIGN_QUIZ;
		} else {
			kind = ScoreController.KIND_KNOWLEDGE_QUIZ;
		}
		int percent = Math.round((float) correct * 100 / mTest.size());
		new ScoreController(mContext).addScore(kind, percent);

		return correct;
	}
}
