package com.mimevel.dl.dmv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TestController;

/**
 * a studying test activity to take a knowledge quiz, a sign quiz or a mock test
 *
 * each question is shown in its own tab of a view pager;
 * on submit the test items, score and test type are passed to the result review
 */

public class TestActivity extends AppCompatActivity{
	//tabs
	public TabLayout mTabLayout;
	//controller
	public TestController mTc;
	//sliding items horizontally to a pager
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;
	//values
	public boolean mEnableAD = false;
	//ads
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	/**
	 * The context for controller construction
	 */
	public Context mContext;
	/**
	 * The activit for interstitial ad
	 */
	public Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		mContext = this;
		mActivity = this;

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
		//TestController (10 = knowledge quiz, 11 = sign quiz, 14 = mock test)
		int type = getIntent().getIntExtra("TYPE2",0);
		// Only types 10, 11 and 14 build a controller. Any other value only logs an error and
		// leaves mTc unset.
		switch (type){
			case 10: // knowledge test
				// The first TestController argument is the sign-question count and the second is
				// the knowledge count, so a knowledge quiz passes 0 signs.
				mTc = new TestController(0,getResources().getInteger(R.integer.QUIZ_SIZE), mContext);
				t.setTitle("Knowledge "+getResources().getString(R.string.title_quiz_activity));
				break;
			case 11: // sign test
				mTc = new TestController(getResources().getInteger(R.integer.QUIZ_SIZE),0, mContext);
				t.setTitle("Sign "+getResources().getString(R.string.title_quiz_activity));
				break;
			case 14: // mock test
				mTc = new TestController(
						getResources().getInteger(R.integer.TEST_SIZE_SIGN),
						getResources().getInteger(R.integer.TEST_SIZE_KNOWLEDGE),
						mContext);
				// The pass score shown here comes from the same TEST_PASS_SCORE resource that the
				// result screen compares against.
				t.setTitle(getResources().getString(R.string.title_test_activity) + "  ("
								+ getResources().getInteger(R.integer.TEST_PASS_SCORE) + " to pass)");
				break;
			default:
				Log.e("dmvcore", "TestActivity, 初始化TestController失败");
				break;
		}
		//AdView
		mAdView = findViewById(R.id.adView);
		mEnableAD = getResources().getBoolean(R.bool.ENABLE_AD);
		if (mEnableAD) {
			mAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest);
			//admob interstitial
			InterstitialAd.load(this,getString(R.string.admob_interstitial_ad_unit_id),
					new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
					// The mInterstitialAd reference will be null until
					// an ad is loaded.
					mInterstitialAd = interstitialAd;
					Log.i("dmvcore", "onAdLoaded");
				}

				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					// Handle the error
					Log.i("dmvcore", loadAdError.getMessage());
					mInterstitialAd = null;
				}
			});
		} else {
			mAdView.setVisibility(View.GONE);
		}
		// Create the adapter that will return a fragment for each section
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		// Set up the ViewPager with the sections adapter.
		mViewPager = findViewById(R.id.container);
		// The page count comes from mTc, so the controller must be built before the adapter is
		// attached.
		mViewPager.setAdapter(mSectionsPagerAdapter);
		//tabs
		mTabLayout = findViewById(R.id.tabs);
		// One tab is added per question (Q1..Qn), the same count as the pager pages, so tab index
		// and page index line up.
		addTabItems();
		//Setup the tab layout and view pager together
		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
		mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
		//submit button
		FloatingActionButton b = findViewById(R.id.submitButton);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//AlertDialog to confirm, listing the questions not answered
				String message = "";
				// The message stays empty when every question is answered.
				int no_answered = mTc.getUnAnswered();
				if( no_answered > 0 ){
					if(no_answered>1){
						message = "Following questions are not answered  : \n";
					}else if(no_answered==1){
						message = "Following question is not answered  : \n";
					}
					//list unanswered questions
					for( int i =0;i<mTc.mSignSize+mTc.mKnowledgeSize;i++){
						// An empty mUserAnswer marks an unanswered question. For example, Q2 and
						// Q5 blank append "Q2,Q5,", and the trailing comma is then dropped.
						if(mTc.mTest.get(i).mUserAnswer.equals("")){
							message+="Q"+(i+1)+",";
						}
					}
					//最后也就多了一个,然后就超出 drop最后一个,
					message=message.substring(0,message.length()-1);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
				builder.setMessage(message)
						.setTitle("Ready to submit?")
						.setPositiveButton("yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								//goes to show admob interstitial ad if enabled
								if(mEnableAD && mInterstitialAd!=null){
									// The ad is shown and the result screen is started right after
									// it, without waiting for the ad to close.
									mInterstitialAd.show(mActivity);
								}
								else {
									Log.d("admob interstitial", "The interstitial wasn't loaded yet.");
								}
								//goes to summary page
								int score = mTc.getScore();
								Intent intent = new Intent();
								intent.setClass(mContext, TestResultReviewActivity.class);
								Bundle b = new Bundle();
								// The whole test list is serialized into the bundle;
								// TestResultReviewActivity reads it back as "BUNDLE" and "items".
								b.putSerializable("items",mTc.mTest);
								intent.putExtra("BUNDLE",b);
								intent.putExtra("SCORE",score);
								// The type is forwarded so the result screen can show pass or fail
								// only for the mock test (14).
								intent.putExtra("TYPE2",type);
								mContext.startActivity(intent);
								// Finishing here means Back from the review does not return to the
								// submitted test.
								finish();
							}
						})
						.setNegativeButton("no", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								//do nothing
							}
						});
				builder.create();
				builder.show();
			}
		});

	}//end of onCreate

	public void addTabItems(){
		for(int i =0;i<mTc.mSignSize+mTc.mKnowledgeSize;i++) {
			mTabLayout.addTab(
					mTabLayout.newTab().setText("Q"+(i+1))
			);
		}
	}

	/**
	 * a fragment placed in the view pager for a tab
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page carries only its position; the fragment reads its question from the
			// activity's controller.
			TestFragment fragment = new TestFragment();
			Bundle args = new Bundle();
			args.putInt("position",position);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			// Show appropriate number of page count for this viewpager
			return mTc.mSignSize+mTc.mKnowledgeSize;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//release view pager
		mViewPager.setAdapter(null);
	}



}
