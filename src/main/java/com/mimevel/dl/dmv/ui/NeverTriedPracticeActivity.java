/*
 * Steps one at a time through the questions the user has never attempted, starting at the position
 * picked in the grid. onCreate reads the starting question id, source table and list position from
 * the intent. It builds one question controller per question table and picks the one for the
 * incoming table as mQc before the parent's onCreate runs. It then loads the never-tried trace
 * list and wires the next and previous buttons. Those buttons move mCurrentTracePosition through
 * the list, switch mDbTable and currentQ to the trace's table and question id, and redraw through
 * showCurrentQuestion.
 */
package com.mimevel.dl.dmv.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.SingleChoiceQuestionController;
import com.mimevel.dl.dmv.model.Trace;

import java.util.ArrayList;

public class NeverTriedPracticeActivity extends SingleChoiceQuestionPracticeActivity {
    /**
     * Controllers for the sign question table and the knowledge table; the buttons choose between
     * them per trace, because neighbouring traces can come from either table.
     */
    private SingleChoiceQuestionController mTqc;
    private SingleChoiceQuestionController mKqc;

    /**
     * Never-tried traces in the order getAllNeverTried returns them. mCurrentTracePosition indexes
     * this list and starts at the grid position from the intent, so that position only points at
     * the tapped question while both screens get the same order.
     */
    public ArrayList<Trace> mTraces;
    public int mCurrentTracePosition = 0;


    protected void onCreate(Bundle savedInstanceState) {

        Bundle bd = this.getIntent().getExtras();
        if (bd!=null) {
            mIncomingId = bd.getInt("incoming_id");
            mDbTable = bd.getString("source_table");
            mCurrentTracePosition = bd.getInt("position");
        }
        Resources res = getResources();
        //---get the database table name---
        final String _KTABLE = res.getString(R.string.KNOWLEDGE_TABLE);
        final String _TTABLE = res.getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE);
        mDbName = getResources().getString(R.string.DATABASE_NAME);
        mDbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        mTqc  = new SingleChoiceQuestionController(this, mDbName, _TTABLE, mDbVersion);
        mKqc  = new SingleChoiceQuestionController(this, mDbName, _KTABLE, mDbVersion);
        // Only the incoming table decides mQc here, and it is set before super.onCreate, so it
        // already holds its value while the parent's onCreate runs. A table matching neither name
        // leaves mQc unassigned and only logs.
        if ( mDbTable.equals(_KTABLE) ) {
            mQc = mKqc;
        } else if ( mDbTable.equals(_TTABLE) ) {
            mQc = mTqc;
        } else {
            Log.e("dmvcore--->", "mDbTable not assigned");
        }

        // Fields used below, such as bottomInfoLayout, preQuestionButton, toolbar and mTraceCtl,
        // are touched only after this call returns.
        super.onCreate(savedInstanceState);

        bottomInfoLayout.setVisibility(View.GONE);
        preQuestionButton.setVisibility(View.VISIBLE);

        mTraces = mTraceCtl.getAllNeverTried();
        // The title count is the size of the list the buttons walk, so it matches the number of
        // steps available.
        toolbar.setTitle(getResources().getString(R.string.title_activity_never_tried) + " (" + mTraces.size() +")");
        nextQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = getResources();
                //---get the database table name---
                final String knowledgeTable = res.getString(R.string.KNOWLEDGE_TABLE);
                final String signQuestionTable = res.getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE);

                // Moves forward only when a trace exists after the current one. With 5 traces at
                // position 3 it steps to 4; at position 4 the snackbar shows instead.
                if ( mTraces.size() > (mCurrentTracePosition+1) ) {
                    mCurrentTracePosition++;
                    Trace t = mTraces.get(mCurrentTracePosition);
                    // set mDbTable
                    if ( t.mSourceTable.equals(knowledgeTable) ) {
                        mDbTable = knowledgeTable;
                        currentQ = mKqc.getQuestionById(t.mQuestionId);
                    } else if ( t.mSourceTable.equals(signQuestionTable) ) {
                        mDbTable = signQuestionTable;
                        currentQ = mTqc.getQuestionById(t.mQuestionId);
                    }
                    showCurrentQuestion();
                    Log.d("dmvcore--->", "current never tried q is " + t.mSourceTable + "@" + t.mQuestionId);
                } else {
                    Snackbar.make(v.getRootView(), "This is the last question", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
        preQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = getResources();
                //---get the database table name---
                final String knowledgeTable = res.getString(R.string.KNOWLEDGE_TABLE);
                final String signQuestionTable = res.getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE);

                // Mirror of the next button with 0 as the lower bound; an exception while loading
                // the trace is only logged, and the position stays decremented.
                if ( mCurrentTracePosition > 0) {
                    mCurrentTracePosition--;
                    try {
                        Trace t = mTraces.get(mCurrentTracePosition);
                        // set mDbTable
                        if ( t.mSourceTable.equals(knowledgeTable) ) {
                            mDbTable = knowledgeTable;
                            currentQ = mKqc.getQuestionById(t.mQuestionId);
                        } else if ( t.mSourceTable.equals(signQuestionTable) ) {
                            mDbTable = signQuestionTable;
                            currentQ = mTqc.getQuestionById(t.mQuestionId);
                        }
                        showCurrentQuestion();
                    } catch ( Exception e ) {
                        Log.e("dmvcore", e.getMessage());
                    }
                } else {
                    Snackbar.make(v.getRootView(), "This is already the first question", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflates only into an empty menu, so repeated prepare calls do not add the items a
        // second time.
        if (menu.size() == 0) getMenuInflater().inflate(R.menu.menu_never_tried_practice, menu);
        return super.onCreateOptionsMenu(menu);
    }


}
