/*
 * Shows one practice question at a time from a database table, with its answer hidden until the
 * lock button is tapped. onCreate reads the database and ad settings from resources, builds the
 * question and manual-section controllers, and picks the first question: a random one when no
 * "incoming_id" extra arrives, otherwise that id. Each navigation path assigns currentQ and then
 * calls showCurrentQuestion, which redraws the views and locks the answer again. selectMode,
 * flipped from the toolbar menu, decides whether next steps by id or picks at random. Shown
 * questions are counted so that finish can show a loaded interstitial after more than five.
 */
package com.mimevel.dl.dmv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.AnswerQuestionController;
import com.mimevel.dl.dmv.controller.ManualSectionController;
import com.mimevel.dl.dmv.model.AnswerQuestion;

public class AnswerQuestionPracticeActivity extends AppCompatActivity {

    public TextView titleText;
    public TextView chapterText;
    public ImageView imageInTitle;
    public ImageView imageInAnswer;
    public TextView answerText;
    public ImageButton showAnswerButton;
    public FloatingActionButton nextQuestionButton;
    public FloatingActionButton preQuestionButton;
    public Toolbar toolbar;
    /**
     * Starting at 1 means the screen opens in sequence mode with the previous button visible; the
     * menu handler only ever flips between 0 and 1.
     */
    public int selectMode = 1; // 0 for shuffle, 1 for sequence.
    private AnswerQuestionController mQc;
    private ManualSectionController mMc;
    public AnswerQuestion currentQ;
    /**
     * Set only by the load callback, so it stays null until an ad arrives and is reset to null on
     * failure; finish checks for null before showing it.
     */
    private InterstitialAd mInterstitialAd;
    public boolean mEnableAd = false;
    /**
     * Incremented by every showCurrentQuestion call, including the first one in onCreate, so
     * opening the screen and pressing next five times brings it to 6, enough for finish to show
     * the interstitial.
     */
    public int mPracticePeg = 0;
    /**
     * Bundle.getInt returns 0 when the key is absent, so 0 means no specific question was
     * requested and a random one is loaded.
     */
    public int incomingId = 0;
    public String mDbName;
    public String mDbTable;
    public int mDbVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question_practice);

        titleText = findViewById(R.id.titleText);
        chapterText = findViewById(R.id.chapterText);
        imageInTitle = findViewById(R.id.imgInTitle);
        imageInAnswer = findViewById(R.id.imgInAnswer);
        answerText = findViewById(R.id.answerText);
        showAnswerButton = findViewById(R.id.showAnswerButton);
        nextQuestionButton = findViewById(R.id.fab);
        preQuestionButton = findViewById(R.id.fab_pre);
        // AD loading
        mEnableAd = getResources().getBoolean(R.bool.ENABLE_AD);
        mDbName = getResources().getString(R.string.DATABASE_NAME);
        mDbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        mDbTable = getResources().getString(R.string.ANSWER_QUESTION_TABLE);
        AdView mAdView = findViewById(R.id.adView);
        // Banner and interstitial are requested only when ENABLE_AD is set; otherwise the banner
        // is removed from the layout and mInterstitialAd stays null.
        if (mEnableAd) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            AdRequest adIRequest = new AdRequest.Builder().build();
            // The load is asynchronous, so the user may leave before the callback runs; finish
            // then only logs that no ad was ready.
            InterstitialAd.load(this, getString(R.string.admob_interstitial_ad_unit_id), adIRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("dmvcore", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("dmvcore", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
        } else {
            mAdView.setVisibility(View.GONE);
        }
        // -- AD loading
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // back button on navigation bar
        this.toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Returning true marks every menu item as handled, including ids other than the two
        // checked here.
        this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.set_select_mode) {
                    // Going back to sequence shows the previous button again; going to shuffle
                    // hides it, matching the previous handler, which only moves in mode 1.
                    if (selectMode == 0) { // shuffle mode
                        // change to sequence mode
                        item.setIcon(R.drawable.ic_repeat_24dp);
                        selectMode = 1;
                        preQuestionButton.show();
                        Snackbar.make(titleText.getRootView(), "switched to repeat mode", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                    } else if (selectMode == 1){ // sequence mode
                        item.setIcon(R.drawable.ic_shuffle_24dp);
                        selectMode = 0;
                        preQuestionButton.hide();
                        Snackbar.make(titleText.getRootView(), "switched to shuffle mode", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                    }
                } else if (id == R.id.action_share) {
                    doShare();
                }
                return true;
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.incomingId = extras.getInt("incoming_id");
        }

        // Both controllers open the same database name and version from resources; only the
        // question controller is given a table.
        mQc = new AnswerQuestionController(this, mDbName, mDbTable, mDbVersion);
        mMc = new ManualSectionController(this, mDbName, mDbVersion);
        if (incomingId == 0) {
            currentQ = mQc.getRandomQuestion();
        } else {
            currentQ = mQc.getQuestionById(incomingId);
        }
        this.showCurrentQuestion();

        nextQuestionButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                switch (selectMode) {
                case 0: // random mode
                    currentQ = mQc.getRandomQuestion();
                    break;
                case 1: // sequence mode
                    // Sequence mode asks for the question after the current id, so it relies on
                    // currentQ having been set in onCreate.
                    currentQ = mQc.getNextQuestion(currentQ.mId);
                    break;
                }
                showCurrentQuestion();
            }
        });

        preQuestionButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // In shuffle mode the question is only redrawn, which still raises mPracticePeg
                // and locks the answer again.
                if (selectMode == 1) { //only in order mode
                    currentQ = mQc.getPreviousQuestion(currentQ.mId);
                }
                showCurrentQuestion();
            }
        });

        showAnswerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                answerText.setVisibility(View.VISIBLE);
                // The answer image was already loaded by showCurrentQuestion; it is revealed only
                // when the question has one.
                if (currentQ.mImagesInAnswer.size() > 0) {
                    imageInAnswer.setVisibility(View.VISIBLE);
                }
                showAnswerButton.setImageResource(R.drawable.ic_unlock_24dp);
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present
        MenuInflater inflater = getMenuInflater();
        // onPrepareOptionsMenu can run many times; inflating only into an empty menu keeps items
        // from being added twice.
        if (menu.size() == 0) inflater.inflate(R.menu.answer_question_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish() {
        super.finish();
        // The interstitial is shown after the activity has already called super.finish, and only
        // with more than five questions shown and an ad loaded.
        if (mEnableAd) {
            if (mPracticePeg > 5 && mInterstitialAd != null) {
                mInterstitialAd.show(this);
                Log.d("dmvcore", "AD interstitial loaded.");
            } else {
                Log.d("dmvcore", "The interstitial wasn't loaded yet.");
            }
        }
    }

    public void showCurrentQuestion() {
        mPracticePeg++;
        this.titleText.setText(currentQ.mTitle);
        // A section number of 0 or less means no manual section, so the chapter label is cleared.
        if (currentQ.mSection > 0) {
            this.chapterText.setText("(from " + mMc.find(currentQ.mSection) + ")");
        } else {
            this.chapterText.setText("");
        }

        if (currentQ.mImagesInTitle.size() == 0) {
            this.imageInTitle.setVisibility(View.GONE);
        } else {
            // Only the first title image is used; its drawable name is the file name up to its
            // first dot, so "sign.png" is looked up as drawable "sign", and names must contain a
            // dot.
            String imageName = currentQ.mImagesInTitle.get(0);
            int imageId = this.getResources().getIdentifier(imageName.substring(0, imageName.indexOf(".")),
                    "drawable", getPackageName());
            this.imageInTitle.setVisibility(View.VISIBLE);
            this.imageInTitle.setImageResource(imageId);
        }
        // With no answer image the view keeps its old picture, but it stays hidden because the
        // show-answer handler reveals it only when the list is non-empty.
        if (currentQ.mImagesInAnswer.size() > 0) {
            String imageName = currentQ.mImagesInAnswer.get(0);
            int imageId = this.getResources().getIdentifier(imageName.substring(0, imageName.indexOf(".")),
                    "drawable", getPackageName());
            this.imageInAnswer.setImageResource(imageId);
        }

        // Stored answers hold literal backslash-n pairs, turned here into real line breaks; only
        // the first answer is shown, so mAnswers must not be empty.
        answerText.setText(currentQ.mAnswers.get(0).replace("\\n", "\n"));
        // Resets the locked state that the show-answer handler undoes, so every newly shown
        // question starts with its answer hidden.
        this.showAnswerButton.setImageResource(R.drawable.ic_lock_24dp);
        this.imageInAnswer.setVisibility(View.GONE);
        this.answerText.setVisibility(View.GONE);
    }

    /**
     * Only the question title is shared, as plain text through the system chooser.
     */
    public void doShare() {
        String questionText = currentQ.mTitle;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Add data to the intent, the receiving app will decide what to do with it.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share a question");
        sendIntent.putExtra(Intent.EXTRA_TEXT, questionText);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
