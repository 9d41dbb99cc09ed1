package com.mimevel.dl.dmv.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.SingleChoiceQuestionController;
import com.mimevel.dl.dmv.model.Trace;

import java.util.ArrayList;

//Review wrong questions
public class FailReviewActivity extends SingleChoiceQuestionPracticeActivity {

    private SingleChoiceQuestionController tqc;
    private SingleChoiceQuestionController kqc;
    public int mCurrentTracePosition = 0;
    public String mCurrentErrorOccurTable = "";
    public ArrayList<Trace> mTraces;
    public Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //get the referral intent and extract error_occur_table, position, and id of the errors
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCurrentErrorOccurTable = bundle.getString("error_occur_table");
            // 0-based index into the wrong-answer list loaded below.
            mCurrentTracePosition = bundle.getInt("position");
            mIncomingId = bundle.getInt("incoming_id");
            //assign db table of the class to be current error table
            mDbTable = mCurrentErrorOccurTable;
        }
        //build a controller for each resource the question comes from
        String tqTable = getResources().getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE);
        String kqTable = getResources().getString(R.string.KNOWLEDGE_TABLE);
        mDbName = getResources().getString(R.string.DATABASE_NAME);
        mDbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        tqc = new SingleChoiceQuestionController(this, mDbName, tqTable, mDbVersion);
        kqc = new SingleChoiceQuestionController(this, mDbName, kqTable, mDbVersion);
        // Choose the controller that matches the table the errors came from. With no extras the
        // table is still "" and falls to the else branch.
        if (mCurrentErrorOccurTable.equals(kqTable)) {
            mQc = kqc;
        } else if (mCurrentErrorOccurTable.equals(tqTable)) {
            mQc = tqc;
        } else {
            // finish() only asks for the activity to close; the rest of onCreate still runs after
            // it.
            Log.d("FailReviewActivity", "No error table ERROR!");
            finish();
        }
        // mQc, mDbTable, mDbName and mDbVersion are all assigned above, so they are already set
        // when the base class's onCreate runs.
        super.onCreate(savedInstanceState);
        //create resources and event listener for items inside bottom bar
        bottomInfoLayout.setVisibility(View.GONE);
        // Review lets the user step back through the list, so the previous button is shown here.
        preQuestionButton.setVisibility(View.VISIBLE);
        //create resources of inside toolbar
        mContext = this;//set context to be used inside toolbar event
        //get all wrong answered questions from Trace table
        mTraces = mTraceCtl.getAllAnsweredWrong();
        //set title for show progress
        toolbar.setTitle(getResources().getString(R.string.title_activity_fail_review) +
                " (" + (mCurrentTracePosition + 1) + "/" + mTraces.size() + ")");
        //create listener for answer
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // don't trigger the event during radios clear
                if(!mFromRadioClear){
                    // get selected radio button from radioGroup
                    RadioButton tempButton = findViewById(checkedId);
                    // Radio index 0 to 3 maps to answer letters a to d.
                    int radioId = optionGroup.indexOfChild(tempButton);
                    String answer = "";
                    switch (radioId) {
                        case 0:
                            answer = "a";
                            break;
                        case 1:
                            answer = "b";
                            break;
                        case 2:
                            answer = "c";
                            break;
                        case 3:
                            answer = "d";
                            break;
                    }
                    // After marking, the radios are disabled below so a second answer cannot be
                    // picked.
                    if (currentQ.verifyAnswer(answer)) { //correct answer option
                        tempButton.setButtonDrawable(R.drawable.ic_correct_answer);
                    } else {//wrong answer option
                        tempButton.setButtonDrawable(R.drawable.ic_wrong_answer);
                        tempButton.setTextColor(Color.RED);
                        //show correct answer option
                        String correctAnswerChar = currentQ.mAnswers.get(0);
                        int correctChildNum;
                        switch (correctAnswerChar) {
                            case "a":
                                correctChildNum = 0;
                                break;
                            case "b":
                                correctChildNum = 1;
                                break;
                            case "c":
                                correctChildNum = 2;
                                break;
                            case "d":
                                correctChildNum = 3;
                                break;
                            default:
                                correctChildNum = 0;
                                break;
                        }
                        RadioButton correctButton = (RadioButton) optionGroup.getChildAt(correctChildNum);
                        correctButton.setButtonDrawable(R.drawable.ic_correct_answer);
                    }
                    //disable radios
                    disableRadios();
                    //show explanation if exist
                    explanationText.setVisibility(View.VISIBLE);
                    explanationLayout.setVisibility(View.VISIBLE);
                    if (currentQ.mImageInExplanation != null && currentQ.mImageInExplanation.length() > 0) {
                        explanationImage.setVisibility(View.VISIBLE);
                    }
                    //show answer record summary on Trace table
                    Trace trace = mTraceCtl.find(mDbTable, currentQ.mId);
                    int totalTimes = trace.mWrongTimes + trace.mCorrectTimes;
                    // Percent of correct answers, rounded to the nearest whole number: 2 correct
                    // and 1 wrong give 2/3 × 100 = 66.67, shown as 67%.
                    int correctRate = Math.round((float) trace.mCorrectTimes / totalTimes * 100f);
                    summaryTotalText.setText("total practiced times : " + totalTimes);
                    summaryCorrectText.setText("correct answered times : " + trace.mCorrectTimes);
                    summaryWrongText.setText("wrong answered times : " + trace.mWrongTimes);
                    summaryRateText.setText("correct Rate " + correctRate + "%");
                    summaryLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //display current question
        showCurrentQuestion();
        //listener of nextQuestionButton
        nextQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show next question
                if (mTraces.size() > mCurrentTracePosition + 1) {
                    Trace nextTrace = mTraces.get(mCurrentTracePosition + 1);
                    if (nextTrace.mSourceTable.equals(kqTable)) {
                        //this is a knowledge question, so get question from KQC
                        mDbTable = kqTable;
                        currentQ = kqc.getQuestionById(nextTrace.mQuestionId);
                    } else if (nextTrace.mSourceTable.equals(tqTable)) {
                        //this is a traffic sign question, so get question from TQC
                        currentQ = tqc.getQuestionById(nextTrace.mQuestionId);
                        mDbTable = tqTable;
                    }
                    // Position is 0-based and the title shows it 1-based: index 0 of 12 traces
                    // reads 1/12.
                    mCurrentTracePosition = mCurrentTracePosition + 1;
                    //update progress
                    toolbar.setTitle("Review " + (mCurrentTracePosition + 1) + "/" + mTraces.size());
                    //display question and options
                    showCurrentQuestion();
                } else {//reach the last question
                    Snackbar.make(v.getRootView(), "reached the last question", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
        //listener of previous question button
        preQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop at index 0 so the list is never read at -1.
                if (mCurrentTracePosition > 0) {
                    Trace preTrace = mTraces.get(mCurrentTracePosition - 1);
                    if (preTrace.mSourceTable.equals(kqTable)) {
                        //this is a knowledge question, so get question from KQC
                        currentQ = kqc.getQuestionById(preTrace.mQuestionId);
                        mDbTable = kqTable;
                    } else if (preTrace.mSourceTable.equals(tqTable)) {
                        //this is a traffic sign question, so get question from TQC
                        currentQ = tqc.getQuestionById(preTrace.mQuestionId);
                        mDbTable = tqTable;
                    }
                    mCurrentTracePosition = mCurrentTracePosition - 1;
                    //update progress
                    toolbar.setTitle("Review " + (mCurrentTracePosition + 1) + "/" + mTraces.size());
                    //display question and options
                    showCurrentQuestion();
                } else {//reach the first question
                    Snackbar.make(v.getRootView(), "reached the first question", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });

        //create listener for toolbar
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.delete_fail) {
                    //Remove current trace from trace table
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("Remove this question from error tracking list?")
                            .setTitle("Confirm")
                            .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Reset the trace being shown, found by its own id, then
                                    // reload the wrong-answer list so positions match what is
                                    // left.
                                    mTraceCtl.resetWrongTrace(mTraces.get(mCurrentTracePosition).mId);
                                    mTraces = mTraceCtl.getAllAnsweredWrong();
                                    if (mTraces.size() > 0) {//have more errors that need to be reviewed
                                        // The list is fetched again after the reset. If the
                                        // removed entry was the last one, the old position now
                                        // equals the new size and would be out of range, so step
                                        // back one: with 5 traces at position 4, removing one
                                        // leaves 4 and the position becomes 3. Otherwise the same
                                        // index is read from the refreshed list.
                                        if(mCurrentTracePosition == mTraces.size()) {
                                            mCurrentTracePosition--;
                                        }
                                        Trace nextTrace = mTraces.get(mCurrentTracePosition);
                                        if (nextTrace.mSourceTable.equals(kqTable)) {
                                            //this is a knowledge question, so get question from KQC
                                            currentQ = kqc.getQuestionById(nextTrace.mQuestionId);
                                            mDbTable = kqTable;
                                        } else if (nextTrace.mSourceTable.equals(tqTable)) {
                                            //this is a traffic sign question, so get question from TQC
                                            currentQ = tqc.getQuestionById(nextTrace.mQuestionId);
                                            mDbTable = tqTable;
                                        }
                                        //update progress, question and options
                                        toolbar.setTitle("Review " + (mCurrentTracePosition + 1) + "/" + mTraces.size());
                                        showCurrentQuestion();
                                    } else {//all error Traces removed, close current activity
                                        // No wrong answers are left to review, so the screen
                                        // closes.
                                        finish();
                                    }
                                }
                            })
                            .setNegativeButton("no", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    builder.create();
                    builder.show();
                }
                // Every menu click is reported as handled, including items other than delete.
                return true;
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (menu.size() == 0) getMenuInflater().inflate(R.menu.fail_review_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
