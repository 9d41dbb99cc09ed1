/*
 * Lists practice topics that have at least one question, showing each topic's correct-answer rate
 * against a pass percentage. onCreate builds one ContentValues row per topic from TopicController
 * and TraceController, and WeakListAdapter renders those rows by key. Tapping a row opens
 * knowledge-question practice for that topic, passing the topic id and its question count.
 */
package com.mimevel.dl.dmv.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TopicController;
import com.mimevel.dl.dmv.controller.TraceController;
import com.mimevel.dl.dmv.model.Topic;

import java.util.ArrayList;

public class WeakSpotActivity extends AppCompatActivity {

    /**
     * Rows keyed Id, TopicName, TopicDesc, TotalQuestion and CorrectRate. Both the adapter and the
     * click listener read this same list by position.
     */
    public ArrayList<ContentValues> mListItems;

    public TraceController mTc;
    public String mDbName, mDbTable;
    public int mDbVersion;
    /**
     * The pass threshold as a whole percentage, compared with each topic's correct rate.
     */
    private int mPassScore=0;
    public ListView mWeakList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weak_spot);

        // Float math avoids integer truncation. For example, a pass score of 38 out of 40 + 6 = 46
        // questions gives 82.6, which rounds to 83.
        mPassScore = Math.round(getResources().getInteger(R.integer.TEST_PASS_SCORE)*100.0F/(getResources().getInteger(R.integer.TEST_SIZE_KNOWLEDGE) + getResources().getInteger(R.integer.TEST_SIZE_SIGN)));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        mDbName = this.getResources().getString(R.string.DATABASE_NAME);
        mDbVersion = this.getResources().getInteger(R.integer.DATABASE_VERSION);
        mDbTable = this.getResources().getString(R.string.ANSWER_QUESTION_TABLE);

        TraceController traceCtl = new TraceController(WeakSpotActivity.this, mDbName, mDbVersion);

        TopicController topicCtl = new TopicController(WeakSpotActivity.this, mDbName, mDbVersion);
        ArrayList<Topic> topicList = topicCtl.getTopicsList();

        mListItems = new ArrayList<>();
        for(int i=0; i<topicList.size();i++) {
            // Topics with zero questions are left out, so list positions refer only to included
            // topics.
            if(topicList.get(i).mNum>0){
                ContentValues cv = new ContentValues();
                cv.put("Id", topicList.get(i).mId);
                cv.put("TopicName", topicList.get(i).mName);
                cv.put("TopicDesc", topicList.get(i).mDescription);
                cv.put("TotalQuestion", topicList.get(i).mNum);
                // The adapter later casts this value with (int), so it must be stored as an
                // Integer.
                cv.put("CorrectRate", traceCtl.getCorrectRate(topicList.get(i).mId));
                mListItems.add(cv);
            }
        }

        mWeakList = findViewById(R.id.weakListView);
        mWeakList.setAdapter(new WeakListAdapter(mListItems));
        mWeakList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(parent.getContext(), KnowledgeQuestionPracticeAcitivity.class);
                // The list position maps straight to mListItems, because the adapter uses the same
                // list and ordering.
                intent.putExtra("topic", (int) mListItems.get(position).get("Id"));
                intent.putExtra("total", (int) mListItems.get(position).get("TotalQuestion"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class WeakListAdapter extends BaseAdapter {
        ArrayList<ContentValues> data;

        public WeakListAdapter(ArrayList<ContentValues> data) {

            this.data = data;
        }

        @Override
        public int getCount() {
            return this.data.size();
        }

        @Override
        public ContentValues getItem(int position) {
            return this.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // There are no stable ids; the row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and only new ones are inflated, so every field below is
            // rewritten each time to clear old values.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listitem_weakspot, null);
            }
            String topicName = (String) data.get(position).get("TopicName");
            String topicDesc = (String) data.get(position).get("TopicDesc");
            int correctRate = (int) data.get(position).get("CorrectRate");

            TextView topicText = convertView.findViewById(R.id.topicTextView);
            TextView descriptionText = convertView.findViewById(R.id.topicDescText);
            topicText.setText(topicName);
            descriptionText.setText(topicDesc);

            TextView correctRateText = convertView.findViewById(R.id.progressNumberText);
            // A rate of 75 is shown as "75%".
            correctRateText.setText(String.valueOf(correctRate)+"%");

            ProgressBar cbar = convertView.findViewById(R.id.correctRateBar);
            // The rate is used directly as the bar's progress value.
            cbar.setProgress(correctRate);
            // Rates at or above the threshold are drawn in green with black text, and lower ones
            // in red. With a threshold of 83, a rate of 83 is green and 82 is red.
            if(correctRate>=mPassScore){
                correctRateText.setTextColor(Color.BLACK);
                cbar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
            }
            else{
                correctRateText.setTextColor(Color.RED);
                cbar.setProgressTintList(ColorStateList.valueOf(Color.RED));
            }

            return convertView;
        }
    }
}
