/*
 * Shows the title of every answer question in a plain list and opens the tapped question for
 * practice. onCreate reads all the questions once through AnswerQuestionController into mQuestions
 * and copies their titles, in the same order, into the adapter. The click listener maps the tapped
 * position back to mQuestions to find which question to open.
 */
package com.mimevel.dl.dmv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.AnswerQuestionController;
import com.mimevel.dl.dmv.model.AnswerQuestion;

import java.util.ArrayList;

/**
 * Lists the titles of the answer questions. Tapping one opens it in AnswerQuestionPracticeActivity.
 */
public class AnswerQuestionListActivity extends AppCompatActivity {

    /**
     * Held in the same order as the list rows, so a row's position indexes this list directly.
     */
    public ArrayList<AnswerQuestion> mQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.title_activity_knowledge_study));
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        String dbName = getResources().getString(R.string.DATABASE_NAME);
        int dbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        String table = getResources().getString(R.string.ANSWER_QUESTION_TABLE);
        // The database name, the version and the table all come from resources, so this screen
        // opens the same database that TrafficSignCategoryActivity names.
        mQuestions = new AnswerQuestionController(this, dbName, table, dbVersion).getAllQuestions();

        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < mQuestions.size(); i++) {
            titles.add(mQuestions.get(i).mTitle);
        }

        ListView list = findViewById(R.id.simpleList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(parent.getContext(), AnswerQuestionPracticeActivity.class);
                // Only the question's id is passed, under the key "incoming_id". For example,
                // tapping position 2 sends the id of the third question read.
                intent.putExtra("incoming_id", mQuestions.get(position).mId);
                startActivity(intent);
            }
        });
    }
}
