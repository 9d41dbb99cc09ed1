/*
 * Shows the result of a practice round from the correct and incorrect counts in the launching
 * intent: a rounded percentage, both counts and their total. The button opens FailListActivity and
 * finishes this screen, so going back from the fail list skips this page.
 */
package com.mimevel.dl.dmv.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimevel.dl.dmv.R;

public class PracticeResultReviewActivity extends AppCompatActivity {

    /**
     * Kept so the anonymous click listener can start from and finish this activity.
     */
    private Activity mThisActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_result_review);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        mThisActivity = this;
        Intent intent = getIntent();
        // Missing extras default to 0. When both are 0, the division below is 0f/0, which is NaN;
        // Math.round returns 0 for it, so the score reads 0%.
        int correct = intent.getIntExtra("correct", 0);
        int incorrect = intent.getIntExtra("incorrect", 0);
        TextView scoreText = findViewById(R.id.scoreText);
        int total = correct + incorrect;
        // Float division keeps the fraction for Math.round, so 2 of 3 gives 66.7, shown as "67%".
        scoreText.setText(Math.round(correct*100f/(total)) + "%");


        TextView correctN = findViewById(R.id.correctNum);
        correctN.setText(String.valueOf(correct));

        TextView incorrectN = findViewById(R.id.incorrectNum);
        incorrectN.setText(String.valueOf(incorrect));

        TextView totalN = findViewById(R.id.totalNum);
        totalN.setText(String.valueOf(total));


        Button gotoFailedButton = findViewById(R.id.gotoFailedButton);
        gotoFailedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.setClass(mThisActivity, FailListActivity.class);
                startActivity(resultIntent);
                // Finishing here removes the result page from the back stack once the fail list is
                // open.
                mThisActivity.finish();
            }
        });
    }

}
