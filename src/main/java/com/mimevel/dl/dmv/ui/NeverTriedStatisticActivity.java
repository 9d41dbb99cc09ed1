/*
 * Shows every never-tried question as a numbered grid cell and opens the practice screen at the
 * tapped one. A TraceController reads the never-tried traces. loadAdapter wraps them in
 * NeverTriedQuestionsAdapter and sets a click handler that finds the trace by its id. The handler
 * then passes the trace's question id, source table and grid position to
 * NeverTriedPracticeActivity. onResume reloads the grid and the count in the title, so questions
 * tried on the practice screen drop out when the user comes back.
 */
package com.mimevel.dl.dmv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TraceController;
import com.mimevel.dl.dmv.model.Trace;

import java.util.ArrayList;

public class NeverTriedStatisticActivity extends AppCompatActivity {

    Toolbar toolbar;
    GridView grid;
    /**
     * Opened once in onCreate and used for both the list and the count, so the grid and the title
     * read the same database.
     */
    TraceController mTraceCtl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_never_tried_statistic);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });


        String dbName = getResources().getString(R.string.DATABASE_NAME);
        int dbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        mTraceCtl = new TraceController(this, dbName, dbVersion);
        grid = findViewById(R.id.neverTriedGrid);
        loadAdapter();
    }

    @Override
    protected void onResume() {
        loadAdapter();
        toolbar.setTitle(getResources().getString(R.string.title_activity_never_tried) + " (" + mTraceCtl.getNeverTriedQuestionCount() +")");
        super.onResume();
    }

    private void loadAdapter() {
        ArrayList<Trace> traces = mTraceCtl.getAllNeverTried();
        NeverTriedQuestionsAdapter adapter = new NeverTriedQuestionsAdapter(traces);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The id argument is the trace's mId from getItemId, not the position, so find
                // gets the trace row directly. The position is passed as well, because the
                // practice screen uses it as the index into its own getAllNeverTried list.
                Trace aTrace = mTraceCtl.find( (int) id);
                Intent intent = new Intent();
                intent.setClass(parent.getContext(), NeverTriedPracticeActivity.class);
                intent.putExtra("incoming_id", aTrace.mQuestionId);
                intent.putExtra("source_table", aTrace.mSourceTable);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Adapter over the trace list; each cell shows only its 1-based place in the list, not a
     * question id.
     */
    public class NeverTriedQuestionsAdapter extends BaseAdapter {

        ArrayList<Trace> data;

        public NeverTriedQuestionsAdapter(ArrayList<Trace> traces) {
            this.data = traces;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Trace getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returning mId makes the grid hand the trace id to the click handler as its id
            // argument.
            return data.get(position).mId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView id;
            // A recycled cell is reused and only its text is reset below.
            if ( convertView == null ) {
                convertView = getLayoutInflater().inflate(R.layout.griditem_never_tried, null);
            }
            id = convertView.findViewById(R.id.neverTriedIdText);
            // position+1 makes the first cell read 1 and the last read the list size.
            id.setText(String.valueOf(position+1));

            return convertView;
        }


    }
}
