/*
 * Sets up the traffic-sign choice-question practice screen. It fills the inherited database name,
 * table and version fields, a question controller, an optional incoming question id and the total
 * question count, all before calling the parent's onCreate. On destroy, if at least one answer was
 * counted, it opens a result review screen with the correct and incorrect counts.
 */
package com.mimevel.dl.dmv.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TrafficSignQuestionController;

public class TrafficSignQuestionPracticeActivity extends SingleChoiceQuestionPracticeActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化交通标志选择题
        mDbTable = this.getResources().getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE);
        mDbVersion = this.getResources().getInteger(R.integer.DATABASE_VERSION);
        mDbName = this.getResources().getString(R.string.DATABASE_NAME);

        // The controller is built from the three values read just above, so they must be assigned
        // first.
        mQc = new TrafficSignQuestionController(this, mDbName, mDbTable, mDbVersion);

        Bundle extras=this.getIntent().getExtras();
        //extras可能为空，需要先判断
        if (extras != null) {
            if (extras.containsKey("incoming_id"))
                mIncomingId = extras.getInt("incoming_id");
        }

        // The total comes from the controller and is set before super.onCreate, so it is already
        // filled when the inherited setup runs.
        mTotalNum = mQc.getQuestionCount();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A session with no answers (0 correct + 0 incorrect) skips the review screen.
        if((mCorrectNum+mIncorrectNum)>0){
            Intent intent = new Intent();
            intent.setClass(this, PracticeResultReviewActivity.class);
            intent.putExtra("correct", mCorrectNum);
            intent.putExtra("incorrect", mIncorrectNum);
            startActivity(intent);
        }
    }
}
