/*
 * Shows the outcome of a finished test: the score, a pass or fail line for mock tests, and a
 * read-only list of every question with the user's choice marked. onCreate takes the TestItem list
 * from the "BUNDLE" extra, plus the "SCORE" and "TYPE2" extras that TestActivity sends on submit.
 * TestResultAdapter then draws each item. It marks the chosen option correct or wrong from the
 * item's mCorrect flag and names the first stored answer when the choice was wrong or missing.
 */
package com.mimevel.dl.dmv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.SingleChoiceQuestion;
import com.mimevel.dl.dmv.model.TestItem;

import java.util.ArrayList;

public class TestResultReviewActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_result_review);
		//toolbar
		Toolbar t = findViewById(R.id.toolbar);
		this.setSupportActionBar(t);
		t.setNavigationIcon(R.drawable.ic_previous_24dp);
		t.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		//test items and score
		Intent intent = getIntent();
		// The activity must be started with this bundle holding the list under "items", as
		// TestActivity puts mTc.mTest; the cast below is unchecked.
		Bundle b = intent.getBundleExtra("BUNDLE");
		ArrayList<TestItem> items = (ArrayList<TestItem>)b.getSerializable("items");
		int score = intent.getIntExtra("SCORE",0);
		//listview
		ListView list = findViewById(R.id.resultList);
		TestResultAdapter adapter = new TestResultAdapter(items);
		list.setAdapter(adapter);
		//show score
		TextView scoreText = findViewById(R.id.scoreTextView);
		// Shown as correct over total, so 35 right of 40 items gives "35/40".
		scoreText.setText(score+"/"+items.size());
		//if it is mock test, show passed or failed
		TextView congratsText = findViewById(R.id.congratsText);
		// Type 14 is the mock test code used by TestActivity, and only that type gets a pass or
		// fail line. The comparison is inclusive: if TEST_PASS_SCORE were 30, a score of 30 passes
		// and 29 fails.
		if(intent.getIntExtra("TYPE2",0) == 14 ){
			congratsText.setVisibility(View.VISIBLE);
			if( score >= getResources().getInteger(R.integer.TEST_PASS_SCORE)) {
				congratsText.setText(R.string.score_passed);
			} else {
				congratsText.setText(R.string.score_failed);
			}
		} else {
			congratsText.setVisibility(View.GONE);
		}
	}


	/**
	 * adapter for test result summary
	 */
	public class TestResultAdapter extends BaseAdapter{
		ArrayList<TestItem> items;
		public TestResultAdapter(ArrayList<TestItem> items){
			this.items=items;
		}
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public TestItem getItem(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Rows have no stable id of their own, so the position serves as one.
			return i;
		}

		@Override
		public View getView(int pos, View v, ViewGroup viewGroup) {
			// Rows are recycled, so each state is reset on every path. Each branch of the switch
			// sets all four button drawables and the result text's visibility, and options c and d
			// always get a visibility.
			if(v==null){
				v = getLayoutInflater().inflate(R.layout.listitem_review, null);
			}
			//fill question
			SingleChoiceQuestion q = (SingleChoiceQuestion)items.get(pos).mQuestion;
			TextView featureTextView = v.findViewById(R.id.featureText);
			featureTextView.setText("Q"+(pos+1)+": "+q.mTitle);
			//image
			ImageView signImage = v.findViewById(R.id.SignImageView);
			if(q.mImagesInTitle.size()>0){
				//image name and image id
				String str = q.mImagesInTitle.get(0);
				// Strips the extension, turning "stop.png" into "stop", to find the drawable of
				// that name; the name must contain a dot.
				str = str.substring(0,str.indexOf("."));
				int id =getResources().getIdentifier(str,"drawable",getPackageName());
				signImage.setImageResource(id);
				signImage.setVisibility(View.VISIBLE);
			} else {
				signImage.setVisibility(View.GONE);
			}
			//option
			RadioButton optiona = v.findViewById(R.id.optionaRadioButton);
			// Options a and b are read without a size check, so each question must carry at least
			// two options.
			String a = "a) "+q.mOptions.get(0).mBody;
			optiona.setText(a);
			// Disabled so the review cannot change the recorded answer.
			optiona.setEnabled(false);
			RadioButton optionb = v.findViewById(R.id.optionbRadioButton);
			String b = "b) "+q.mOptions.get(1).mBody;
			optionb.setText(b);
			optionb.setEnabled(false);
			RadioButton optionc = v.findViewById(R.id.optioncRadioButton);
			// C and d appear only when present with a non-empty body; they are disabled only in
			// the branch that shows them.
			if(q.mOptions.size()>2){
				if(q.mOptions.get(2).mBody==null
						||q.mOptions.get(2).mBody.equals("")){
					optionc.setVisibility(View.GONE);
				}else {
					optionc.setVisibility(View.VISIBLE);
					String c = "c) "+q.mOptions.get(2).mBody;
					optionc.setText(c);
					optionc.setEnabled(false);
				}
			}
			else
				optionc.setVisibility(View.GONE);
			RadioButton optiond = v.findViewById(R.id.optiondRadioButton);
			if(q.mOptions.size()>3){
				if(q.mOptions.get(3).mBody==null
						||q.mOptions.get(3).mBody.equals("")){
					optiond.setVisibility(View.GONE);
				}else {
					optiond.setVisibility(View.VISIBLE);
					String d = "d) "+q.mOptions.get(3).mBody;
					optiond.setText(d);
					optiond.setEnabled(false);
				}
			}
			else
				optiond.setVisibility(View.GONE);

			//set correct answer for this problem
			TextView correctText = v.findViewById(R.id.resultTextView);
			String userAnswer = items.get(pos).mUserAnswer; // a for example
			// mUserAnswer must be non-null, since a switch on a null String throws. The empty
			// string of an unanswered question falls to default.
			switch(userAnswer){
				case "a":
					optionb.setButtonDrawable(R.drawable.ic_radio_default);
					optionc.setButtonDrawable(R.drawable.ic_radio_default);
					optiond.setButtonDrawable(R.drawable.ic_radio_default);
					// mCorrect comes with the item rather than being compared with mAnswers here.
					if(items.get(pos).mCorrect){
						optiona.setButtonDrawable(R.drawable.ic_correct_answer);
						correctText.setVisibility(View.GONE);
					}else{
						optiona.setButtonDrawable(R.drawable.ic_wrong_answer);
						correctText.setVisibility(View.VISIBLE);
						// Names only the first entry of mAnswers, even if the question holds more.
						correctText.setText("correct answer is "+items.get(pos).mQuestion.mAnswers.get(0));
					}
					break;
				case "b":
					optiona.setButtonDrawable(R.drawable.ic_radio_default);
					optionc.setButtonDrawable(R.drawable.ic_radio_default);
					optiond.setButtonDrawable(R.drawable.ic_radio_default);
					if(items.get(pos).mCorrect){
						optionb.setButtonDrawable(R.drawable.ic_correct_answer);
						correctText.setVisibility(View.GONE);
					}else{
						optionb.setButtonDrawable(R.drawable.ic_wrong_answer);
						correctText.setVisibility(View.VISIBLE);
						correctText.setText("correct answer is "+items.get(pos).mQuestion.mAnswers.get(0));
					}
					break;
				case "c":
					optionb.setButtonDrawable(R.drawable.ic_radio_default);
					optiona.setButtonDrawable(R.drawable.ic_radio_default);
					optiond.setButtonDrawable(R.drawable.ic_radio_default);
					if(items.get(pos).mCorrect){
						optionc.setButtonDrawable(R.drawable.ic_correct_answer);
						correctText.setVisibility(View.GONE);
					}else{
						optionc.setButtonDrawable(R.drawable.ic_wrong_answer);
						correctText.setVisibility(View.VISIBLE);
						correctText.setText("correct answer is "+items.get(pos).mQuestion.mAnswers.get(0));
					}
					break;
				case "d":
					optionb.setButtonDrawable(R.drawable.ic_radio_default);
					optionc.setButtonDrawable(R.drawable.ic_radio_default);
					optiona.setButtonDrawable(R.drawable.ic_radio_default);
					if(items.get(pos).mCorrect){
						optiond.setButtonDrawable(R.drawable.ic_correct_answer);
						correctText.setVisibility(View.GONE);
					}else{
						optiond.setButtonDrawable(R.drawable.ic_wrong_answer);
						correctText.setVisibility(View.VISIBLE);
						correctText.setText("correct answer is "+items.get(pos).mQuestion.mAnswers.get(0));
					}
					break;
				default:
					// Reached for an empty or unknown answer: no option is marked, and the correct
					// answer is always shown so the user still sees it for a skipped question.
					optiona.setButtonDrawable(R.drawable.ic_radio_default);
					optionb.setButtonDrawable(R.drawable.ic_radio_default);
					optionc.setButtonDrawable(R.drawable.ic_radio_default);
					optiond.setButtonDrawable(R.drawable.ic_radio_default);
					correctText.setVisibility(View.VISIBLE);
					correctText.setText("correct answer is "+items.get(pos).mQuestion.mAnswers.get(0));
			}
			return v;
		}
	}
}
