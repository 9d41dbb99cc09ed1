/*
 * Lists the questions the user answered wrong, read through TraceController, with their total
 * count above the list. The list is read in onCreate and read again in onResume, which rebuilds
 * the adapter and click listener, so returning from another screen shows current data. Tapping a
 * row opens FailReviewActivity with the question id, row position and source table.
 * FailListAdapter draws each trace as a shortened title and its wrong-answer count.
 */
package com.mimevel.dl.dmv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TraceController;
import com.mimevel.dl.dmv.model.Trace;

import java.util.ArrayList;

/**
 * This activity is based on TraceController.
 * It lists all of questions that user has failed before.
 */
public class FailListActivity extends AppCompatActivity {
    /**
     * Replaced on every onResume; click listeners read this field at click time, so a tapped
     * position indexes the list the current adapter shows.
     */
    public ArrayList<Trace> mWrongTraces;
    public ListView failList;
    public TextView totalFails;
    public TraceController mTc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // back button on navigation bar
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        String mDbName = getResources().getString(R.string.DATABASE_NAME);
        int mDbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        mTc = new TraceController(this, mDbName, mDbVersion);
        // onResume also runs right after onCreate, so on first display the wrong answers are
        // queried twice.
        mWrongTraces = mTc.getAllAnsweredWrong();
        totalFails = findViewById(R.id.errorCountTextView);
        totalFails.setText(String.valueOf(mWrongTraces.size()));

        failList = findViewById(R.id.failListView);
        FailListAdapter adapter = new FailListAdapter(mWrongTraces);
        failList.setAdapter(adapter);
        failList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(parent.getContext(), FailReviewActivity.class);
                // The question id goes under the same "incoming_id" key that the practice screen
                // reads.
                intent.putExtra("incoming_id", mWrongTraces.get(position).mQuestionId);
                // Add the position too
                intent.putExtra("position", position);
                intent.putExtra("error_occur_table", mWrongTraces.get(position).mSourceTable);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Read again each time the screen returns to the foreground, so changes stored while
        // another activity was on top show up in the list and count.
        mWrongTraces = mTc.getAllAnsweredWrong();
        super.onResume();
        FailListAdapter adapter = new FailListAdapter(mWrongTraces);
        failList.setAdapter(adapter);
        totalFails.setText(String.valueOf(mWrongTraces.size()));
        failList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(parent.getContext(), FailReviewActivity.class);
                intent.putExtra("incoming_id", mWrongTraces.get(position).mQuestionId);
                // Add the position too
                intent.putExtra("position", position);
                intent.putExtra("error_occur_table", mWrongTraces.get(position).mSourceTable);
                startActivity(intent);
            }
        });
    }

    /**
     * Keeps the given list without copying it and uses the row position as the item id.
     */
    public class FailListAdapter extends BaseAdapter {
        ArrayList<Trace> data;

        public FailListAdapter(ArrayList<Trace> data){
            this.data = data;
        }

        @Override
        public int getCount() {
            return this.data.size();
        }

        @Override
        public Trace getItem(int position) {
            return this.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a layout is inflated only when no old view is passed in, and both
            // texts are overwritten on every call.
            if (convertView == null){
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.listitem_fails, null);
            }

            TextView titleTV = convertView.findViewById(R.id.failedQuestionTitleTextView);
            String titleFull = this.data.get(position).mTitleThumb;
            // show at most the first 30 characters of the title
            int sLength = 30;
            // Titles shorter than 30 characters are shown whole; "..." is always appended, so a
            // 45-character title shows its first 30 plus "..." and a 12-character one shows all 12
            // plus "...".
            if (titleFull.length() < 30) {
                sLength = titleFull.length();
            }
            titleTV.setText(titleFull.substring(0, sLength) + "...");

            TextView timesTV = convertView.findViewById(R.id.failedTimesTextView);
            // The number of wrong answers for this question, shown as plain digits.
            timesTV.setText(String.valueOf(this.data.get(position).mWrongTimes));

            return convertView;
        }
    }
}
