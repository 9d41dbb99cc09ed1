package com.mimevel.dl.dmv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.SingleChoiceQuestionController;
import com.mimevel.dl.dmv.controller.TraceController;
import com.mimevel.dl.dmv.model.SingleChoiceQuestion;
import com.mimevel.dl.dmv.model.Trace;
import com.mimevel.dl.dmv.util.PreferencesUtil;

import java.util.Date;

/**
 *  SingleChoiceQuestion choices practice UI class
 *
 *  The UI is the same except the db and table, if they are passed in correctly
 */
public abstract class SingleChoiceQuestionPracticeActivity extends AppCompatActivity {

    /**
     * Subclasses must set mQc, mDbName, mDbVersion, mDbTable, mTotalNum, mIncomingId, mSection and
     * mTopic before calling super.onCreate, because onCreate reads them to build the trace
     * controller and load the first question.
     */
    public Context mThisActivity;

    public SingleChoiceQuestionController mQc;
    public TraceController mTraceCtl;
    public SingleChoiceQuestion currentQ;

    public RadioGroup optionGroup;
    public RadioButton optionaRadio;
    public RadioButton optionbRadio;
    public RadioButton optioncRadio;
    public RadioButton optiondRadio;

    public TextView titleText;
    public LinearLayout commentsLayout;
    public LinearLayout explanationLayout;
    public LinearLayout summaryLayout;
    public LinearLayout bottomInfoLayout;
    public TextView explanationText;
    public ImageView explanationImage;
    public FloatingActionButton nextQuestionButton;
    public FloatingActionButton preQuestionButton;
    public ImageView titleImage;
    public ImageView correctImage;
    public ImageView incorrectImage;
    public TextView correctText;
    public TextView incorrectText;
    public TextView unlockExplanation; //unlock explanation feed by admob reward ads
    public TextView theCorrectAnswerIsText; //explain correct answer
    public TextView sequenceTextView; //show sequence number
    public TextView summaryTotalText;
    public TextView summaryCorrectText;
    public TextView summaryWrongText;
    public TextView summaryRateText;

    public PreferencesUtil pref;
    /**
     * Zero means free mode, where the explanation is cut short and the unlock prompt is shown; any
     * other value shows the full explanation.
     */
    private int myRewardPoint = 0;

    /**
     * This counts questions shown, not answers given: showCurrentQuestion raises it on every call,
     * including the first question and re-shows.
     */
    public int mPracticePeg = 0; //how many times this user practiced
    public int mCorrectNum = 0;
    public int mIncorrectNum = 0;

    /**
     * Only used as the denominator of the sequence label, e.g. "3/120"; it is not checked against
     * mPracticePeg.
     */
    public int mTotalNum = 0; //total num of questions

    public String mDbName = ""; //the database for the choice questions
    public String mDbTable = ""; //the table name for the choice questions
    public int mDbVersion; //the db versioning

    /**
     * Set only while showCurrentQuestion clears the group, so the change event fired by clearCheck
     * is not scored as an answer.
     */
    public boolean mFromRadioClear = false; //flag to indicate this time is from clear() Fun.

    /**
     * Zero means no designated question, so the first one is picked at random within the section
     * or topic filter.
     */
    public int mIncomingId = 0; //incoming question id from intent
    public int mSection = 0; //this question section
    public int mTopic = 0; //this questions' topic
    public boolean mCleanMode; // if true it will hide explain, if false it will show explain

    //selectMode 0: random mode, 1: repetition mode
    public int selectMode = 1; //this will help in next a question to be selected

    //state
    public RadioButton explanationTitle;

    //admob
    public boolean mEnableAd = false;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    //toolbar
    public Toolbar toolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_question_practice);
        mThisActivity = this;

        /**
         * ADMOB Initialization
         * see ENABLE_AD bool resource
         */
        mEnableAd = getResources().getBoolean(R.bool.ENABLE_AD);
        // This runs after the subclass has filled mDbName and mDbVersion; with the field defaults
        // it would open the trace store under an empty name.
        mTraceCtl = new TraceController(this, mDbName, mDbVersion);

        //getReward point , if point is 0 means free mode
        pref = new PreferencesUtil(this);
        // Read once here, so a reward earned in this screen must also update this field for later
        // questions to show the full explanation.
        myRewardPoint = pref.getRewardPoint();
        //clean_mode should be get from Preference
        mCleanMode = pref.getCleanMode();

        AdView mAdView = findViewById(R.id.adView);

        //When true do ads
        if(mEnableAd){
            loadRewardedAd();
            mAdView.setVisibility(View.VISIBLE);
            //Load Banner Ads
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // Prepare full screen AD
            InterstitialAd.load(this,getString(R.string.admob_interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
        }else{//other wise set ads invisible
            mAdView.setVisibility(View.GONE);
        }

        //retrieve view components
        titleText = findViewById(R.id.titleText);
        titleImage = findViewById(R.id.imgInTitle);
        optionGroup = findViewById(R.id.radioGroup);
        optionaRadio = findViewById(R.id.optionaRadioButton);
        optionbRadio = findViewById(R.id.optionbRadioButton);
        optioncRadio = findViewById(R.id.optioncRadioButton);
        optiondRadio = findViewById(R.id.optiondRadioButton);

        theCorrectAnswerIsText = findViewById(R.id.theCorrectAnswerIsText);
        explanationText = findViewById(R.id.explanationText);
        explanationImage = findViewById(R.id.imgInExplanation);

        //hook up for reward ads
        unlockExplanation = findViewById(R.id.unlockExplanation);

        bottomInfoLayout = findViewById(R.id.bottomInfoLayout);
        correctImage = findViewById(R.id.correctImageView);
        incorrectImage = findViewById(R.id.incorrectImageView);
        correctText = findViewById(R.id.correctAnsweredTextView);
        incorrectText = findViewById(R.id.incorrectAnsweredTextView);
        sequenceTextView = findViewById(R.id.sequenceTextView);
        nextQuestionButton = findViewById(R.id.fab);
        preQuestionButton = findViewById(R.id.fab_pre);
        explanationLayout = findViewById(R.id.explanationLayout);
        commentsLayout = findViewById(R.id.commentsLayout);
        summaryLayout = findViewById(R.id.summaryLayout);
        summaryTotalText = findViewById(R.id.summaryTotalText);
        summaryCorrectText = findViewById(R.id.summaryCorrectText);
        summaryWrongText = findViewById(R.id.summaryWrongText);
        summaryRateText = findViewById(R.id.summaryRateText);

        explanationTitle = findViewById(R.id.explanationTitle);
        explanationTitle.setButtonDrawable(R.drawable.ic_menu_book_24);
        RadioButton summaryTitle = findViewById(R.id.summaryTitle);
        summaryTitle.setButtonDrawable(R.drawable.ic_baseline_info_24);

        RadioButton commentsTitle = findViewById(R.id.commentsTitle);
        commentsTitle.setButtonDrawable(R.drawable.ic_baseline_comment_24);


        /**
         * Use the toolbar as the action bar
         */
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        /**
         * here on back button onClick
         */
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });

        toolbar.setTitle(getString(R.string.title_choice_question_practice_activity));

        //hide explanation text
        explanationLayout.setVisibility(View.GONE);
        explanationText.setVisibility(View.GONE);
        explanationImage.setVisibility(View.GONE);
        //hide comments layout
        commentsLayout.setVisibility(View.GONE);
        //hide summary info
        summaryLayout.setVisibility(View.GONE);

        /**
         * Handle unlock reward ads onclick event
         * to get some points for unlocking explanation
         */
        if(mEnableAd && myRewardPoint == 0) {

            // Registered only when ads are on and no reward point existed at start; otherwise the
            // unlock text has no click handler.
            unlockExplanation.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 1. Instantiate an AlertDialog.Builder with its constructor
                    AlertDialog.Builder builder = new AlertDialog.Builder(mThisActivity);

                    // 2. Chain together various setter methods to set the dialog characteristics
                    builder.setTitle("Watch a reward video to unlock explanation? ")
                            .setMessage("You will be good for next 24 hours")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User clicked OK button , start video ads
                                    if (mRewardedAd != null) {
                                        Activity activityContext = SingleChoiceQuestionPracticeActivity.this;
                                        mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                            @Override
                                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                                // Handle the reward.
                                                Log.d("dmvcore", "The user earned the reward.");
                                                // The ad's reward amount becomes the reward point,
                                                // so any nonzero amount switches this screen to full
                                                // explanations from the next question on.
                                                int rewardAmount = rewardItem.getAmount();
                                                String rewardType = rewardItem.getType();

                                                //get reward points
                                                pref.setRewardPoint(rewardAmount);
                                                //update current reward point to be current
                                                myRewardPoint = rewardAmount;
                                                //get current date
                                                Date date = new Date();
                                                //set a reward for current time
                                                pref.setRewardDateTime(date.getTime());

                                                //hide unlock text
                                                unlockExplanation.setVisibility(View.GONE);

                                                //unlock explanation for show
                                                explanationText.setText(currentQ.mExplanation.replace("\\n", "\n"));
                                                //set mInterstitialAd to null
                                                mInterstitialAd = null;
                                            }
                                        });
                                    } else {
                                        Log.d("dmvcore", "The rewarded ad wasn't ready yet.");
                                        Toast.makeText(SingleChoiceQuestionPracticeActivity.this, R.string.ad_load_fail, Toast.LENGTH_LONG).show();
                                    }

                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancelled the dialog
                                }
                            });

                    // 3. Create the dialog and show it while no reward point is present
                    builder.create();
                    // Prompt only while still in free mode, so tapping the unlock text after a
                    // reward does nothing.
                    if (myRewardPoint == 0) {
                        builder.show();
                    }
                }
            });

        }

        /**
         * Answer option selected event handler
         */
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                //filter out this event is from clear() broadcasting
                if(mFromRadioClear) return;

                //retrieve answered option id
                RadioButton radioButton = findViewById(checkedId);
                // Maps the checked button to its position in the group: positions 0 to 3 become
                // "a" to "d". Any other position leaves option empty, which is passed to
                // verifyAnswer unchanged.
                int idx = optionGroup.indexOfChild(radioButton);
                String option = "";
                switch (idx){
                    case 0: option = "a"; break;
                    case 1: option = "b"; break;
                    case 2: option = "c"; break;
                    case 3: option = "d"; break;
                }

                //check this is right
                if(currentQ.verifyAnswer(option)){
                    radioButton.setButtonDrawable(R.drawable.ic_correct_answer);
                    radioButton.setTextColor(getResources().getColor(R.color.green));
                    mCorrectNum++;
                    correctText.setText(String.valueOf(mCorrectNum));

                    //update correct answered trace
                    mTraceCtl.updateCorrectAnswerTrace(mDbTable, currentQ.mId);
                }else{
                    mIncorrectNum++;
                    incorrectText.setText(String.valueOf(mIncorrectNum));

                    radioButton.setButtonDrawable(R.drawable.ic_wrong_answer);
                    radioButton.setTextColor(getResources().getColor(R.color.red));
                    //get the correct answer
                    String ans = currentQ.mAnswers.get(0);
                    switch(ans){
                        case "b":
                            ((RadioButton) optionGroup.getChildAt(1)).
                                    setButtonDrawable(R.drawable.ic_correct_answer);
                            break;
                        case "c":
                            ((RadioButton) optionGroup.getChildAt(2)).
                                    setButtonDrawable(R.drawable.ic_correct_answer);
                            break;
                        case "d":
                            ((RadioButton) optionGroup.getChildAt(3)).
                                    setButtonDrawable(R.drawable.ic_correct_answer);
                            break;
                        case "a":
                        default:
                            ((RadioButton) optionGroup.getChildAt(0)).
                                    setButtonDrawable(R.drawable.ic_correct_answer);
                            break;
                    }
                    //update wrong answered trace
                    mTraceCtl.updateWrongAnswerTrace(mDbTable, currentQ.mId);

                }

                //disable Radios after one option is selected
                disableRadios();
                // Clean mode stops after scoring and tracing, so counters and trace stay updated
                // while explanation and summary stay hidden.
                if(mCleanMode) return;

                //show explanations
                explanationText.setVisibility(View.VISIBLE);
                explanationLayout.setVisibility(View.VISIBLE);
                if(currentQ.mImageInExplanation != null && currentQ.mImageInExplanation.length() > 0) {
                    explanationImage.setVisibility(View.VISIBLE);
                }

                //show summary info
                Trace t = mTraceCtl.find(mDbTable, currentQ.mId);
                // p is the total number of times this question has been answered, read after this
                // answer's trace update.
                int p = t.mWrongTimes + t.mCorrectTimes;
                // Float division gives a percentage rounded to an int, e.g. 3 correct and 1 wrong
                // gives 3/4*100 = 75. If p were 0 the result is NaN and Math.round returns 0, so
                // no exception is thrown.
                int correctRate = Math.round(t.mCorrectTimes * 1f /p * 100);
                summaryTotalText.setText("total practiced times : " + p);
                summaryCorrectText.setText("correct answered times : " + t.mCorrectTimes);
                summaryWrongText.setText("Wrong answered times : " + t.mWrongTimes);
                summaryRateText.setText("Correct Rate " + correctRate + "%");
                summaryLayout.setVisibility(View.VISIBLE);

            }
        });

        //this means the next question should be randomly selected or shuffle mode
        if(mIncomingId == 0){
            if(mDbTable.equals(getResources().getString(R.string.KNOWLEDGE_TABLE))){//knowledge question table

                // Section 0 and topic 0 both mean no filter. When both are above 0, no branch
                // matches and currentQ stays null, so showCurrentQuestion only logs.
                if(mSection == 0 && mTopic == 0){//not from drawer
                    currentQ = this.mQc.getRandomQuestion();
                }else if(mSection == 0 && mTopic > 0){
                    currentQ = this.mQc.getRandomQuestionByTopic(mTopic);
                }else if(mSection > 0 && mTopic == 0){
                    currentQ = this.mQc.getRandomQuestionBySection(mSection);
                }


            }else if(mDbTable.equals(getResources().getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE))){
                currentQ = this.mQc.getRandomQuestion();
            }

        }else {//this means the next question should be pick the designated one
            currentQ = this.mQc.getQuestionById(mIncomingId);
        }
        // The option listener is registered above this call, so the clearCheck inside
        // showCurrentQuestion is already screened by mFromRadioClear.
        showCurrentQuestion();

        /**
         * Floating Action Button event handling
         */
        nextQuestionButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                //pick the next question according to the select mode
                switch(selectMode){
                    // Shuffle mode picks from the whole table and ignores section and topic.
                    case 0:
                        currentQ = mQc.getRandomQuestion();
                        break;
                    // Sequential mode steps from the current id. The knowledge table also passes
                    // section and topic so stepping stays inside the filter.
                    case 1:
                        if (mDbTable.equals(getResources().getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE))) {
                            currentQ = mQc.getNextQuestion(currentQ.mId);
                        } else if (mDbTable.equals(getResources().getString(R.string.KNOWLEDGE_TABLE))) {
                            currentQ = mQc.getNextQuestion(currentQ.mId, mSection, mTopic);
                        }
                        break;
                }
                showCurrentQuestion();

            }
        });

        /**
         * Handle previous question button
         */
        preQuestionButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // In shuffle mode nothing is picked, so the current question is shown again and
                // the practice counter still increases.
                if(selectMode == 1) {
                    if (mDbTable.equals(getResources().getString(R.string.TRAFFIC_SIGN_CHOICE_QUESTION_TABLE))) {
                        currentQ = mQc.getPreviousQuestion(currentQ.mId);
                    } else if (mDbTable.equals(getResources().getString(R.string.KNOWLEDGE_TABLE))) {
                        currentQ = mQc.getPreviousQuestion(currentQ.mId, mSection, mTopic);
                    }
                }
                showCurrentQuestion();
            }
        });

    }

    /**
     * Load Rewarded Ad in the background.
     */
    private void loadRewardedAd() {
        // Called again after each dismissed rewarded ad, so a fresh ad is loading once the
        // previous one has been used.
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, getString(R.string.admob_rewarded_ad_unit_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("dmvcore", loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d("dmvcore", "Ad was loaded.");
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("dmvcore", "Ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("dmvcore", "Ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d("dmvcore", "Ad was dismissed.");
                                // A shown rewarded ad cannot be shown again; clearing the
                                // reference makes the unlock dialog show the load-failed toast
                                // until the reload finishes.
                                mRewardedAd = null;
                                //reload ads in the background
                                loadRewardedAd();

                            }
                        });
                    }
                });
    }

    /**
     * Disable the radios after user made a selection
     */
    public void disableRadios(){
        optionaRadio.setEnabled(false);
        optionbRadio.setEnabled(false);
        optioncRadio.setEnabled(false);
        optiondRadio.setEnabled(false);
    }

    /**
     * Enable the radios to prepare next question to show
     */
    public void enableRadios(){
        optionaRadio.setEnabled(true);
        optionbRadio.setEnabled(true);
        optioncRadio.setEnabled(true);
        optiondRadio.setEnabled(true);
    }
    /**
     * ToolBar Menu Here
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Items are addressed by position below: item 0 is the clean-mode toggle and item 2 is the
        // one shown only without section or topic. Reordering the menu resource changes which item
        // these lines affect.
        if (menu.size() == 0) getMenuInflater().inflate(R.menu.choice_question_toolbar_menu, menu);
        /**
         * Show the third menu item only when no section or topic is selected
         */
        if(mSection == 0 && mTopic == 0)
        {
            // Item 2 is visible only when neither a section nor a topic filters the questions.
            toolbar.getMenu().getItem(2).setVisible(true);
        }else{
            toolbar.getMenu().getItem(2).setVisible(false);
        }
        if(mCleanMode){
            toolbar.getMenu().getItem(0).setIcon(R.drawable.ic_block_explain_24);
        }else{
            toolbar.getMenu().getItem(0).setIcon(R.drawable.ic_blur_circular_24);
        }

        //handle option select
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if(id == R.id.set_select_mode){

                    //switch to alter the icon
                    //0: random, 1: in sequence
                    if(selectMode == 0){//change to next
                        // Repeat mode needs the previous button, so it is shown again here.
                        item.setIcon(R.drawable.ic_repeat_24dp);
                        selectMode = 1;
                        preQuestionButton.show();
                        //show information in snackbar
                        Snackbar.make(titleText.getRootView(), "switched to repeat mode", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();

                    }else if(selectMode == 1){//change to random
                        item.setIcon(R.drawable.ic_shuffle_24dp);
                        selectMode = 0;
                        // Shuffle mode has no previous question to go back to, so the button is
                        // hidden.
                        preQuestionButton.hide();
                        //show information in snackbar
                        Snackbar.make(titleText.getRootView(), "switched to shuffle mode", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                    }
                }else if(id == R.id.action_share){

                    doShare();

                }else if(id == R.id.set_clean_mode){

                    //switch to alter the icon
                    //true: enable clean mode, false: disable clean mode, only show question and answer options
                    //explain; summary; questions information will be hidden under clean mode
                    if(mCleanMode){//turn off clean mode, when click, show explain
                        item.setIcon(R.drawable.ic_blur_circular_24);
                        mCleanMode = false;
                        // Saved at once so the next screen starts in the same mode. Turning clean
                        // mode off does not re-show the current explanation; it appears from the
                        // next answer.
                        pref.setCleanMode(mCleanMode);
                        //show information in snackbar
                        Snackbar.make(titleText.getRootView(), "Show explain", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();

                    }else{//turn on clean mode, when click, hide explain
                        item.setIcon(R.drawable.ic_block_explain_24);
                        mCleanMode = true;
                        pref.setCleanMode(mCleanMode);
                        //hide explanation layout, comments layout and summary layout
                        explanationLayout.setVisibility(View.GONE);
                        commentsLayout.setVisibility(View.GONE);
                        summaryLayout.setVisibility(View.GONE);
                        //show information in snackbar
                        Snackbar.make(titleText.getRootView(), "Hide explain", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                    }
                }
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish() {
        super.finish();

        //Show ads before exiting , only for answering questions more than 5 times
        if(mEnableAd && mPracticePeg > 5) {

            //Show ads
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * show question on screen
     * including text and options
     */
    public void showCurrentQuestion(){
        //test output
        if(null == this.currentQ){
            // A null question leaves the previous question's views and counter untouched.
            Log.d("dmvcore", "SingleChoiceQuestionPracticeActivity: current question is null");
            return;
        }else {
            Log.d("dmvcore", "question_id is " + currentQ.mId);
        }

        //total number of question practiced
        mPracticePeg++;
        String sequence = mPracticePeg + "/" + mTotalNum;
        sequenceTextView.setText(sequence);

        //clean clear radiogroup
        mFromRadioClear = true;
        optionGroup.clearCheck();
        optionaRadio.setTextColor(Color.BLACK);
        optionbRadio.setTextColor(Color.BLACK);
        optioncRadio.setTextColor(Color.BLACK);
        optiondRadio.setTextColor(Color.BLACK);

        mFromRadioClear = false;

        //update title
        titleText.setText(currentQ.mTitle.replace("\\n", "\n"));


        /**
         * show title image
         * - there is only one image under mImagesInTitle
         */
        if(currentQ.mImagesInTitle.size() == 0){
            titleImage.setVisibility(View.GONE);
        }else{

            String imgInTitle = currentQ.mImagesInTitle.get(0);
            int id=0;
            if(imgInTitle != null && imgInTitle.length() > 0){
                // Here find the image id which should follow this kind of rules
                // eg., "3c_5_3_11.jpg" strip out .jpg and then get the res id in project
                id = getResources().getIdentifier(imgInTitle.substring(0,imgInTitle.indexOf(".")), "drawable", getPackageName());

                titleImage.setImageResource(id);
                titleImage.setVisibility(View.VISIBLE);
            }else{
                titleImage.setVisibility(View.GONE);
            }
        }


        /**
         * update choices
         */
        optionaRadio.setText(currentQ.mOptions.get(0).mBody);
        optionbRadio.setText(currentQ.mOptions.get(1).mBody);

        //special care for option C
        if(currentQ.mOptions.size() > 2){
            if(currentQ.mOptions.get(2).mBody != null && currentQ.mOptions.get(2).mBody.length() > 0) {
                optioncRadio.setText(currentQ.mOptions.get(2).mBody);
                optioncRadio.setVisibility(View.VISIBLE);
            }else{
                optioncRadio.setVisibility(View.GONE);
            }
        }else{
            optioncRadio.setVisibility(View.GONE);
        }

        //special care for option D
        if(currentQ.mOptions.size() > 3){
            if(currentQ.mOptions.get(3).mBody != null && currentQ.mOptions.get(3).mBody.length() > 0) {
                optiondRadio.setText(currentQ.mOptions.get(3).mBody);
                optiondRadio.setVisibility(View.VISIBLE);
            }else{
                optiondRadio.setVisibility(View.GONE);
            }
        }else{
            optiondRadio.setVisibility(View.GONE);
        }

        //clean correct and incorrect answered image
        optionaRadio.setButtonDrawable(R.drawable.ic_a_solid);
        optionbRadio.setButtonDrawable(R.drawable.ic_b_solid);
        optioncRadio.setButtonDrawable(R.drawable.ic_c_solid);
        optiondRadio.setButtonDrawable(R.drawable.ic_d_solid);

        //enable radios
        enableRadios();

        /**
         * Hide following views
         */
        //hide explanations
        explanationText.setVisibility(View.GONE);
        explanationImage.setVisibility(View.GONE);
        explanationLayout.setVisibility(View.GONE);
        //hide comments layout
        commentsLayout.setVisibility(View.GONE);
        //hide summary layout
        summaryLayout.setVisibility(View.GONE);
        //update correct answer to be shown
        theCorrectAnswerIsText.setText("The correct answer is " + currentQ.mAnswers.get(0).toUpperCase());

        //If is free mode, then show explanation if user has got some point
        if(mEnableAd && myRewardPoint == 0) {
            //show unlock text
            unlockExplanation.setVisibility(View.VISIBLE);
            //show blurred text
            int len = currentQ.mExplanation.replace("\\n", "\n").length();
            if(len > 50) {
                // Free mode shows a teaser of at most the first 50 characters followed by five
                // dots; the full text is set only after a reward.
                explanationText.setText(currentQ.mExplanation.replace("\\n", "\n").substring(0, 50) + ".....");
            }else{
                explanationText.setText(currentQ.mExplanation.replace("\\n", "\n").substring(0, len));
            }
            String imgInExp = currentQ.mImageInExplanation;
            int id=0;
            if(imgInExp != null && imgInExp.length() > 0){
                // Here find the image id which should follow this kind of rules
                // eg., "3c_5_3_11.jpg" strip out .jpg and then getPicture the res id in project
                id = getResources().getIdentifier(imgInExp.substring(0,imgInExp.indexOf(".")), "drawable", getPackageName());

                // The explanation image is prepared here but stays hidden until an answer is given
                // and clean mode is off.
                explanationImage.setImageResource(id);
            }

        }else{//Paid mode, display full explanation
            //hide unlock text
            unlockExplanation.setVisibility(View.GONE);
            explanationText.setText(currentQ.mExplanation.replace("\\n", "\n"));

            String imgInExp = currentQ.mImageInExplanation;
            int id=0;
            if(imgInExp != null && imgInExp.length() > 0){
                // Here find the image id which should follow this kind of rules
                // eg., "3c_5_3_11.jpg" strip out .jpg and then getPicture the res id in project
                id = getResources().getIdentifier(imgInExp.substring(0,imgInExp.indexOf(".")), "drawable", getPackageName());

                explanationImage.setImageResource(id);
            }

        }

    }
    /**
     * Do share questions
     */
    public void doShare(){

        //create share context
        String s = currentQ.mTitle + "\n\r\n\r";
        // Options are numbered from 1 in the shared text, e.g. "1). body", and every line ends
        // with "\n\r".
        for(int i = 0; i < currentQ.mOptions.size(); i++){
            //format the options
            s += (i+1) + "). " + currentQ.mOptions.get(i).mBody + "\n\r" ;
        }

        //do share
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share a question");

        sendIntent.putExtra(Intent.EXTRA_TEXT, s);

        startActivity(Intent.createChooser(sendIntent, "Share via"));

    }

}
