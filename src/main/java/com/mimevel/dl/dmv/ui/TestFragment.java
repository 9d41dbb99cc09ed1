/*
 * Shows one question of the TestActivity pager and records the user's choice. The page index
 * arrives as the "position" argument set by SectionsPagerAdapter. It selects both the question
 * read from the activity's mTc.mTest and the slot that saveUserAnswer writes. onCreateView fills
 * in the title, an optional image and up to four options. It also wires the radio group so that
 * each check is saved straight to the shared controller.
 */
package com.mimevel.dl.dmv.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.SingleChoiceQuestion;

/**
 * Fragment class for each problem in Test activity view pager
 * it is only for multiple choice to single question
 */

public class TestFragment extends Fragment {
	public int mPosition = 0;

	public TestFragment(){}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set before the fragment is created; SectionsPagerAdapter.getItem
		// always sets them.
		mPosition = getArguments().getInt("position");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_test, container, false);
		final TestActivity activity = (TestActivity)getActivity();
		//checkButtons
		RadioGroup rg = v.findViewById(R.id.radioGroup);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				RadioButton rb= radioGroup.findViewById(i);
				// The letter comes from the button's index among the group's children, so the
				// layout must keep the four buttons as its first children, in order a to d.
				int index = radioGroup.indexOfChild(rb);
				String answer="";
				switch(index){
					case 0:
						answer="a";
						break;
					case 1:
						answer="b";
						break;
					case 2:
						answer="c";
						break;
					case 3:
						answer="d";
						break;
					// Any other index, such as -1 when the child is not found, saves an empty
					// answer.
					default:
						answer="";
				}
				//store user answer to mTest;
				activity.mTc.saveUserAnswer(answer, mPosition);
			}
		});
		//load variables
		SingleChoiceQuestion question = (SingleChoiceQuestion)activity.mTc.mTest.get(mPosition).mQuestion;
		//Title
		TextView title = v.findViewById(R.id.titleText);
		title.setText(question.mTitle.replace("\\n","\n"));//stored line breaks are escaped
		//Image
		ImageView image = v.findViewById(R.id.titleImage);
		if(question.mImagesInTitle.size()>0){
			//image name and image id
			String name = question.mImagesInTitle.get(0);
			// Drops the extension, so "stop.png" becomes "stop", the drawable name looked up next.
			// The name must contain a dot, since indexOf would give -1 and substring would throw;
			// getIdentifier gives 0 when no drawable matches.
			name = name.substring(0,name.indexOf("."));
			int id =getResources().getIdentifier(name,"drawable",v.getContext().getPackageName());
			image.setImageResource(id);
			image.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.GONE);
		}
		//Options
		if(question.mOptions.size()>0){
            // Options A and B are filled whenever any option exists, so such a question needs at
            // least two options.
            RadioButton opta = v.findViewById(R.id.optionaRadioButton);
            String an = "A) "+question.mOptions.get(0).mBody;
            opta.setText(an);
            RadioButton optb = v.findViewById(R.id.optionbRadioButton);
            String bn ="B) "+question.mOptions.get(1).mBody;
            optb.setText(bn);
        }
        RadioButton optc = v.findViewById(R.id.optioncRadioButton);
        // C and D are hidden when missing, null or empty, so two- or three-option questions show
        // only their real choices.
        if(question.mOptions.size()>2){
            if(question.mOptions.get(2).mBody==null
                    ||question.mOptions.get(2).mBody.equals("")){
                optc.setVisibility(View.GONE);
            } else {
                optc.setText("C) "+question.mOptions.get(2).mBody);
                optc.setVisibility(View.VISIBLE);
            }
        } else {
            optc.setVisibility(View.GONE);
        }
        RadioButton optd = v.findViewById(R.id.optiondRadioButton);
        if(question.mOptions.size()>3){
            if(question.mOptions.get(3).mBody==null
                    ||question.mOptions.get(3).mBody.equals("")){
                optd.setVisibility(View.GONE);
            } else {
                optd.setText("D) "+question.mOptions.get(3).mBody);
                optd.setVisibility(View.VISIBLE);
            }
        } else {
            optd.setVisibility(View.GONE);
        }
		//show
		return v;
	}
    
}
