/*
 * Shows the app's main screen: a bottom navigation bar switches one ListView between four lists of
 * feature entries, and a summary table of practice statistics is filled from TraceController each
 * time the screen resumes. onCreate builds the views and opens TraceController with the database
 * name and version from resources. It then reads the total question count once, shows or hides the
 * banner ad by a boolean resource, and builds the four entry lists. onResume computes the counts
 * and percentages and animates them into place. EntryAdapter reports each FeatureEntry's id as its
 * item id, and each tab's click listener switches on that id to choose the activity to start, so
 * the ids in buildEntry and the switch cases must match.
 */
package com.mimevel.dl.dmv.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TraceController;
import com.mimevel.dl.dmv.model.FeatureEntry;
import com.mimevel.dl.dmv.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MainBaseActivity extends AppCompatActivity {

    private Context mContext;
    private Activity mThisActivity;
    /**
     * Read from the ENABLE_AD bool resource in onCreate; it gates both the banner ad there and the
     * reward-expiry check in onResume.
     */
    private boolean mEnableAd;
    public ArrayList<FeatureEntry> mMySpaceEntries;
    public ArrayList<FeatureEntry> mKnowledgeEntries;
    public ArrayList<FeatureEntry> mSignEntries;
    public ArrayList<FeatureEntry> mHomeEntries;
    public TraceController mTraceCtl;
    /**
     * mTotalQuestionNum is loaded once in onCreate; mTotalPracticeTimes is reloaded on every
     * onResume and read again when the practiced count is tapped.
     */
    public int  mTotalQuestionNum = 0, mTotalPracticeTimes;
    /**
     * Ids of the features to show. buildEntry tests it with contains on boxed int values, so it
     * must hold Integer ids such as 5 or 62; a Long 5 would not match, and the raw type means
     * nothing checks this at compile time.
     */
    public ArrayList mEnabledEntries;

    /**
     * Only resets the counters and creates an empty enabled-id list with room for 20; no views or
     * resources are touched here.
     */
    public MainBaseActivity(){
        mTotalQuestionNum = 0;
        mTotalPracticeTimes = 0;
        mEnabledEntries = new ArrayList(20);
    }

    TableLayout summaryLayout;
    TextView summaryText, practicedText, scoreText, neverTriedText;
    ProgressBar bar;
    TextView stateTitle, featureTitleText;
    ListView mainEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both references point at this activity; the anonymous listeners below use them as the
        // context for intents and dialogs.
        mContext = this;
        mThisActivity = this;
        mEnableAd = getResources().getBoolean(R.bool.ENABLE_AD);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_base);

        featureTitleText = findViewById(R.id.featureTitle);
        stateTitle = findViewById(R.id.stateTitle);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        BottomNavigationView navView = findViewById(R.id.navigation);
        // The tab is selected before the listener is attached, so this call does not run the
        // listener; the my-space adapter and listener are set by hand further down instead.
        navView.setSelectedItemId(R.id.navigation_myspace);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        String dbName = getResources().getString(R.string.DATABASE_NAME);
        int dbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        // Every statistic shown on this screen is queried from this controller.
        mTraceCtl = new TraceController(this, dbName, dbVersion);

        summaryLayout = findViewById(R.id.practiceSummaryTable);
        summaryText = findViewById(R.id.summaryText);
        practicedText = findViewById(R.id.practicedText);
        // These three numbers are underlined because each one opens a dialog or an activity when
        // tapped.
        practicedText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        scoreText = findViewById(R.id.scoreText);
        scoreText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        neverTriedText = findViewById(R.id.neverTriedText);
        neverTriedText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        bar = findViewById(R.id.progressBar);

        // Read only here, not in onResume, so the total question count stays fixed for the life of
        // the activity while the other counts refresh on each resume.
        mTotalQuestionNum = mTraceCtl.getTotalTraceCount();

        AdView mAdView = findViewById(R.id.adView);

        if( mEnableAd ) {
            // Initialize the ad sdk for app usage
            MobileAds.initialize(MainBaseActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Devices listed here receive test ads rather than live ones; the configuration is set
            // before loadAd so it applies to this request.
            List<String> testDeviceIds = Arrays.asList("B104C4FF64A8EA93C33952920C228289",
                    "9C9A785DE5B72BC2115D8DC2A08756B2",
                    "613B579A5F1720715E69EF46DF6C22C8");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
        } else {
            // With ads off, the banner takes no layout space.
            mAdView.setVisibility(View.GONE);
        }

        // Must run before the adapter below is created and before any tab switch, since both read
        // the lists it builds.
        buildEntry();

        neverTriedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, NeverTriedStatisticActivity.class);
                startActivity(intent);
            }
        });

        mainEntry = findViewById(R.id.mainEntryList);
        mainEntry.setAdapter(new EntryAdapter(mMySpaceEntries));
        mainEntry.setOnItemClickListener(mySpaceEntryClickListener);

        // The my-space tab starts selected, and the navigation listener also hides the state title
        // for that tab, so the first screen matches a later switch back to it.
        stateTitle.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All counts are queried again on each resume so they reflect practice done in activities
        // started from this screen.
        int correct = mTraceCtl.getTotalCorrectTimes();
        int neverTried = mTraceCtl.getNeverTriedQuestionCount();
        mTotalPracticeTimes = mTraceCtl.getTotalPracticeTimes();

        // Float result
        int tried = mTotalQuestionNum - neverTried;
        // Share of questions tried at least once: with 400 questions and 100 never tried, tried is
        // 300 and percent is 75.
        int percent = Math.round(100f * tried / mTotalQuestionNum);
        bar.setProgress(percent);
        // setProgress sets the final value first; the animation then replays it from 0 over two
        // seconds.
        setBarAnimation(bar, percent);

        practicedText.setText(String.valueOf(mTotalPracticeTimes));
        setNumAnimation(practicedText, mTotalPracticeTimes);
        // A new listener replaces the old one on every resume; the dialog reads
        // mTotalPracticeTimes at tap time, so it shows the latest count.
        practicedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mThisActivity);
                builder.setTitle("Total practice questions").setMessage("You have total practiced  " + mTotalPracticeTimes + "  questions")
                        .setPositiveButton("Got it", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {}
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        if( mTotalPracticeTimes > 0) {
            // Float division keeps the fraction for Math.round, e.g. 2 correct of 3 practiced gives
            // 66.7, shown as 67%. The guard above keeps the divisor non-zero.
            scoreText.setText(String.valueOf(Math.round(100f * correct / mTotalPracticeTimes) + "%"));
            // The same rounded percent drives the animation, which rewrites the text frame by
            // frame from 0% and ends on the value set just above.
            setPercentAnimation(scoreText, Math.round(100f * correct / mTotalPracticeTimes));
            scoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mThisActivity);
                    // Pass threshold as a percent of the mock test size: a pass score of 20 with
                    // 15 knowledge plus 10 sign questions gives 80.0, shown as 80%. The float
                    // factor keeps the fraction before rounding.
                    float expecting = 100f * getResources().getInteger(R.integer.TEST_PASS_SCORE) /
                            (getResources().getInteger(R.integer.TEST_SIZE_KNOWLEDGE) + getResources().getInteger(R.integer.TEST_SIZE_SIGN));
                    int roundExpecting = Math.round(expecting);
                    String expectedValue = roundExpecting + "%";
                    // correct was captured when onResume ran, so the title shows the score
                    // computed at the last resume, not at tap time.
                    builder.setTitle("Your Overall Score is " + Math.round(100f * correct / mTotalPracticeTimes)  + "%")
                            .setMessage("In " + getResources().getString(R.string.app_state) + ", a score of " + expectedValue + " or better is required to pass")
                            .setPositiveButton("Got it", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {}
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        } else {
            // With no practice yet, the score shows 0% with no animation and no division.
            scoreText.setText("0%");
        }

        neverTriedText.setText(String.valueOf(neverTried));
        setNumAnimation(neverTriedText, neverTried);

        PreferencesUtil pref = new PreferencesUtil(this);
        int nPoints = pref.getRewardPoint();
        // Expiry is only checked while ads are enabled and some reward points are held.
        if( mEnableAd && nPoints > 0 ) {
            // If rewards more then one day, will be reset to be 0
            long lastRewardTime = pref.getRewardDateTime();
            Date current = new Date();
            long diff = current.getTime() - lastRewardTime;
            // Integer division truncates to whole hours: 90,000,000 ms since the last reward gives
            // 25 hours and resets the points, while 86,399,999 ms gives 23 and keeps them.
            long hours = diff / (3600 * 1000);

            if (hours >= 24) {
                nPoints = 0;
                // Storing 0 makes later resumes skip this block until new points are saved.
                pref.setRewardPoint(nPoints);
                Log.d("dmvcore", "reward was expired, reset point to 0");
            } else {
                Log.d("dmvcore", "reward is valid, good to go");
            }
        }
    }

    /**
     * Animates the bar from 0 up to targetValue over 2000 ms, setting each interpolated integer as
     * the progress. The start is fixed at 0, so even a smaller new value counts up from empty.
     */
    private void setBarAnimation(final ProgressBar progressBar, int targetValue) {
        ValueAnimator anim = ValueAnimator.ofInt(0, targetValue).setDuration(2000);
        // 增加数字的动画监听
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int num = (int)animation.getAnimatedValue();
                progressBar.setProgress(num);
            }
        });
        anim.start();
    }

    /**
     * Counts a TextView up from 0 to targetValue over 1500 ms and appends a percent sign on each
     * frame.
     */
    private void setPercentAnimation(final TextView textView, int targetValue) {
        ValueAnimator anim = ValueAnimator.ofInt(0, targetValue).setDuration(1500);
        // 增加数字的动画监听
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int num = (int)animation.getAnimatedValue();
                textView.setText(num + "%");
            }
        });
        anim.start();
    }

    /**
     * Works like setPercentAnimation but shows the bare number with no percent sign.
     */
    private void setNumAnimation(final TextView textView, int targetValue) {
        ValueAnimator anim = ValueAnimator.ofInt(0, targetValue).setDuration(1500);
        // 增加数字的动画监听
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int num = (int)animation.getAnimatedValue();
                textView.setText(String.valueOf(num));
            }
        });
        anim.start();
    }

    /**
     * Each of the four tabs swaps in a fresh EntryAdapter over its list together with the matching
     * click listener. Both change together because each listener only knows the ids of its own
     * list. Returning true marks the tab as selected; any other item id returns false and leaves
     * the view unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.navigation_home) {
                mainEntry.setAdapter(new EntryAdapter(mHomeEntries));
                stateTitle.setVisibility(View.VISIBLE);
                featureTitleText.setText(R.string.feature_title_home);
                mainEntry.setOnItemClickListener(homeEntryClickListener);
                // Only the my-space tab shows the summary table; the other three tabs hide it and
                // show the state title.
                summaryLayout.setVisibility(View.GONE);
                return true;
            } else if (itemId == R.id.navigation_knowledge) {
                mainEntry.setAdapter(new EntryAdapter(mKnowledgeEntries));
                stateTitle.setVisibility(View.VISIBLE);
                featureTitleText.setText(R.string.feature_title_knowledge);
                mainEntry.setOnItemClickListener(knowledgeEntryClickListener);
                summaryLayout.setVisibility(View.GONE);
                return true;
            } else if (itemId == R.id.navigation_sign) {
                mainEntry.setAdapter(new EntryAdapter(mSignEntries));
                stateTitle.setVisibility(View.VISIBLE);
                featureTitleText.setText(R.string.feature_title_sign);
                mainEntry.setOnItemClickListener(signEntryClickListener);
                summaryLayout.setVisibility(View.GONE);
                return true;
            } else if (itemId == R.id.navigation_myspace) {
                mainEntry.setAdapter(new EntryAdapter(mMySpaceEntries));
                stateTitle.setVisibility(View.GONE);
                featureTitleText.setText(R.string.feature_title_myspace);
                mainEntry.setOnItemClickListener(mySpaceEntryClickListener);
                summaryLayout.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }
    };

    /**
     * Recreates the four lists from scratch. Every entry is constructed, but it is added only if
     * its id is in mEnabledEntries. The order of the if checks, not the id order, sets the order
     * on screen, so id 5 is listed before id 1 in my space.
     */
    private void buildEntry() {
        mMySpaceEntries = new ArrayList();
        mKnowledgeEntries = new ArrayList();
        mSignEntries = new ArrayList();
        mHomeEntries = new ArrayList();

        FeatureEntry e1 = new FeatureEntry(1, "Wrong Answered", "ic_wrong_questions", "Review your wrong answered questions");
        FeatureEntry e2 = new FeatureEntry(2, "Rate", "ic_rate", "Rate this App, help us to improve");
        FeatureEntry e3 = new FeatureEntry(3, "Upgrade to Premium", "ic_upgrade", "Unlock all features and remove Ads");
        FeatureEntry e4 = new FeatureEntry(4, "Feedback", "ic_mark_email_24", "Any question? write to us ");
        FeatureEntry e5 = new FeatureEntry(5, "My Weak Spots", "ic_weak_spot_24", "Find your weak spots");
        if( mEnabledEntries.contains(5) ) mMySpaceEntries.add(e5);
        if( mEnabledEntries.contains(1) ) mMySpaceEntries.add(e1);
        if( mEnabledEntries.contains(2) )  mMySpaceEntries.add(e2);
        if( mEnabledEntries.contains(3) )  mMySpaceEntries.add(e3);
        if( mEnabledEntries.contains(4) )  mMySpaceEntries.add(e4);

        // Ids 21 to 24 belong to the knowledge tab, and knowledgeEntryClickListener has a case for
        // each of them.
        FeatureEntry e11 = new FeatureEntry(21, "Topic Practice", "ic_road_24", "Practice by various topics");
        FeatureEntry e12 = new FeatureEntry(22, "Knowledge Practice", "ic_car_24", "Practice all knowledge questions");
        FeatureEntry e13 = new FeatureEntry(23, "Search Questions", "ic_search", "Search questions by keyword");
        FeatureEntry e14 = new FeatureEntry(24, "Knowledge Study", "ic_study_24", "Study and review knowledge from official manual");

        if( mEnabledEntries.contains(24) ) mKnowledgeEntries.add(e14);
        if( mEnabledEntries.contains(22) )  mKnowledgeEntries.add(e12);
        if( mEnabledEntries.contains(21) )  mKnowledgeEntries.add(e11);
        if( mEnabledEntries.contains(23) )  mKnowledgeEntries.add(e13);

        // Sign ids are 41, 42 and 44, the three cases handled by signEntryClickListener.
        FeatureEntry e31 = new FeatureEntry(41, "Sign Study", "ic_traffic", "Study traffic signs and meanings");
        FeatureEntry e32 = new FeatureEntry(42, "Sign Practice", "ic_practice_sign", "Practice all traffic sign questions");
        FeatureEntry e33 = new FeatureEntry(44, "Search Signs", "ic_search_sign", "Search signs by name");

        if( mEnabledEntries.contains(41) ) mSignEntries.add(e31);
        if( mEnabledEntries.contains(42) ) mSignEntries.add(e32);
        if( mEnabledEntries.contains(44) ) mSignEntries.add(e33);

        FeatureEntry e21 = new FeatureEntry(62, "Sign Quiz", "ic_car", "Each quiz has 10 sign questions");
        FeatureEntry e22 = new FeatureEntry(65, "Knowledge Quiz", "ic_block", "Each quiz has 10 knowledge questions");
        // The mock test size is the sum of the two test-size resources, the same sum that onResume
        // uses as the divisor for the pass percentage.
        int testQNum = getResources().getInteger(R.integer.TEST_SIZE_KNOWLEDGE) + getResources().getInteger(R.integer.TEST_SIZE_SIGN);
        FeatureEntry e23 = new FeatureEntry(63, "Mock Test", "ic_test", "Like a real test, each test has " + testQNum + " questions, including signs & knowledge");
        FeatureEntry e24 = new FeatureEntry(64, "Test Progress", "ic_chart_24", "Check your progress, track all the quiz & test scores");

        // Added in the order 62, 65, 63, 64, so the sign quiz leads the home list.
        if( mEnabledEntries.contains(62) )  mHomeEntries.add(e21);
        if( mEnabledEntries.contains(65) )  mHomeEntries.add(e22);
        if( mEnabledEntries.contains(63) )  mHomeEntries.add(e23);
        if( mEnabledEntries.contains(64) )  mHomeEntries.add(e24);
    }

    private AdapterView.OnItemClickListener mySpaceEntryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO); // It's not ACTION_SEND

            // id is the FeatureEntry id from EntryAdapter.getItemId, not the row position, so
            // hiding an entry does not shift which case a row reaches.
            int nId = (int)id;

            switch (nId) {
                case 1: {
                    intent.setClass(parent.getContext(), FailListActivity.class);
                    startActivity(intent);
                    break;
                }
                case 2:
                    // Opens the store page for app_package, limited to the package set on the next
                    // line. If no app can take the intent, the exception is logged under the
                    // app_state tag and the screen stays as it is.
                    storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getResources().getString(R.string.app_package)));
                    storeIntent.setPackage("com.android.vending");
                    try {
                        startActivity(storeIntent);
                    } catch (Exception e) {
                        Log.e(getResources().getString(R.string.app_state), e.getMessage());
                    }
                    break;
                case 3: {
                    // Same as case 2, but for the app_no_ad_package listing.
                    storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getResources().getString(R.string.app_no_ad_package)));
                    storeIntent.setPackage("com.android.vending");
                    try {
                        startActivity(storeIntent);
                    } catch (Exception e) {
                        Log.e(getResources().getString(R.string.app_state), e.getMessage());
                    }
                    break;
                }
                case 4: {
                    // ACTION_SENDTO with a mailto URI offers only apps that handle that scheme;
                    // the subject line carries app_name.
                    emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getResources().getString(R.string.app_name));
                    try {
                        startActivity(emailIntent);
                    } catch (Exception e) {
                        Log.e(getResources().getString(R.string.app_state), e.getMessage());
                    }
                    break;
                }
                case 5: {
                    intent.setClass(parent.getContext(), WeakSpotActivity.class);
                    startActivity(intent);
                    break;
                }
            }
        }
    };

    private AdapterView.OnItemClickListener signEntryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            int nId = (int)id;

            // Each case only chooses the target class; the single startActivity after the switch
            // launches it.
            switch (nId) {
                case 41:
                    intent.setClass(parent.getContext(), TrafficSignCategoryActivity.class);
                    break;
                case 42:
                    intent.setClass(parent.getContext(), TrafficSignQuestionPracticeActivity.class);
                    break;
                case 44:
                    intent.setClass(parent.getContext(), SearchSignActivity.class);
                    break;
            }

            startActivity(intent);
        }
    };

    private AdapterView.OnItemClickListener knowledgeEntryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // Cases 22 and 23 both pass TYPE2 10 to their activities; cases 21 and 24 pass no
            // extra.
            switch ((int)id) {
                case 21:
                    intent.setClass(parent.getContext(), KnowledgeQuestionCategoryActivity.class);
                    break;
                case 22:
                    intent.setClass(parent.getContext(), KnowledgeQuestionPracticeAcitivity.class);
                    intent.putExtra("TYPE2", 10);
                    break;
                case 23:
                    intent.setClass(parent.getContext(), SearchableActivity.class);
                    intent.putExtra("TYPE2", 10);
                    break;
                case 24:
                    intent.setClass(parent.getContext(), AnswerQuestionListActivity.class);
                    break;
            }
            startActivity(intent);
        }
    };

    private AdapterView.OnItemClickListener homeEntryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();

            // Ids 62, 63 and 65 all open TestActivity and differ only in the TYPE2 extra; id 64
            // opens the score chart.
            switch ((int)id) {
                case 62:
                    intent.setClass(parent.getContext(), TestActivity.class);
                    intent.putExtra("TYPE2", 11); // Sign test
                    break;
                case 63:
                    intent.setClass(parent.getContext(), TestActivity.class);
                    intent.putExtra("TYPE2", 14); // Mock test
                    break;
                case 64:
                    intent.setClass(parent.getContext(), ScoreChartActivity.class);
                    break;
                case 65:
                    intent.setClass(parent.getContext(), TestActivity.class);
                    intent.putExtra("TYPE2", 10); // Knowledge test
                    break;
            }
            startActivity(intent);
        }
    };

    /**
     * Lists FeatureEntry rows from the list it was given, keeping a reference to that list rather
     * than a copy.
     */
    public class EntryAdapter extends BaseAdapter {
        public ArrayList<FeatureEntry> mDataSet;

        public EntryAdapter(ArrayList<FeatureEntry> dataSet) {
            mDataSet = dataSet;
        }

        @Override
        public int getCount() {
            return mDataSet.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataSet.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the entry's own id, which the tab click listeners switch on.
            return mDataSet.get(position).mId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if(convertView == null)
            {
                // Inflated with no parent, and only when the ListView has no row to reuse.
                convertView = getLayoutInflater().inflate(R.layout.listitem_main_base_entry, null);
            }
            // A holder is built on every call, so the three child views are looked up again each
            // time, whether the row is new or reused.
            holder=new ViewHolder(convertView);

            FeatureEntry obj = mDataSet.get(position);
            holder.featureText.setText(obj.mFeature);
            holder.descText.setText(obj.mDesc);

            // Resolves the drawable by the name stored in mImage, for example ic_rate, within this
            // app's package.
            int resId = getResources().getIdentifier(obj.mImage, "drawable", getPackageName());
            holder.imageView.setImageDrawable(AppCompatResources.getDrawable(convertView.getContext(), resId));

            return convertView;
        }

        /**
         * Holds the three child views of one row, found by id in the constructor.
         */
        class ViewHolder
        {
            TextView featureText, descText;
            ImageView imageView;

            ViewHolder(View view){
                featureText = view.findViewById(R.id.featureText);
                descText = view.findViewById(R.id.featureDescText);
                imageView = view.findViewById(R.id.featureImageView);
            }
        }
    }
}
