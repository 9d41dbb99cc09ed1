package com.mimevel.dl.dmv.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.KnowledgeQuestionController;

public class KnowledgeQuestionPracticeAcitivity extends SingleChoiceQuestionPracticeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //load database table name, version, and name for controller to retrieve data
        Resources r = getResources();
        mDbTable = r.getString(R.string.KNOWLEDGE_TABLE);
        mDbVersion = r.getInteger(R.integer.DATABASE_VERSION);
        mDbName = r.getString(R.string.DATABASE_NAME);
        // The table, version, name and controller are all set before super.onCreate, so they are
        // ready when the base class's onCreate runs.
        mQc = new KnowledgeQuestionController(KnowledgeQuestionPracticeAcitivity.this, mDbName, mDbTable, mDbVersion);
        //fetch information from intent's extras
        Bundle pBundle = getIntent().getExtras();
        if(pBundle !=null) {
            if(pBundle.containsKey("incoming_id")) {
                mIncomingId = pBundle.getInt("incoming_id");
            }
            if(pBundle.containsKey("section")) {
                mSection = pBundle.getInt("section");
            }
            if(pBundle.containsKey("topic")) {
                mTopic = pBundle.getInt("topic");
            }
            // Without a "total" extra the full question count is used. With no extras at all,
            // mTotalNum is left unchanged.
            if(pBundle.containsKey("total")) {
                mTotalNum = pBundle.getInt("total");
            } else {
                mTotalNum = mQc.getQuestionCount();
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The result screen opens only when the practice is left (not when the screen is only
        // recreated) and at least one answer was counted, either correct or incorrect.
        if(isFinishing() && mCorrectNum + mIncorrectNum > 0) {
            Intent feedIntent = new Intent();
            feedIntent.setClass(this, PracticeResultReviewActivity.class );
            feedIntent.putExtra("correct",mCorrectNum);
            feedIntent.putExtra("incorrect",mIncorrectNum);
            this.startActivity(feedIntent);
        }
    }
}
