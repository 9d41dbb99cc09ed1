/*
 * Shows traffic signs one per page in a ViewPager, with an optional banner ad and interstitial ad.
 * The intent's "from" extra picks the data: "list" loads every sign of a category and opens at a
 * given position, and "search" loads one sign by id. Any other value, or no extras, leaves the
 * list empty. Each page fragment receives only its index and reads the sign from this activity's
 * shared mResult. Page selections update the toolbar counter and bump a counter that finish()
 * checks before showing the interstitial.
 */
package com.mimevel.dl.dmv.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.TrafficSignController;
import com.mimevel.dl.dmv.model.TrafficSign;

import java.util.ArrayList;

public class TrafficSignShowActivity extends AppCompatActivity {
    private SignPagerAdapter mPagerAdapter;
    public Context mContext = null;
    public boolean mEnableAD = false;
    /**
     * Assigned only by the load callback, so it stays null until an ad arrives and is reset to
     * null on failure.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Counts page selections in this visit; finish() reads it to decide on the interstitial.
     */
    public int mPracticePeg = 0;

    public String mDbName = "";
    public String mTableName = "";
    /**
     * Starting page index; it stays 0 for search or when there are no extras.
     */
    public int mPosition = 0;
    public int mDbVersion = 0;
    public int mId = 0;
    public int mCategory = 0;
    public TrafficSignController mTsCtl;

    // The {@link ViewPager} that will host the section contents.
    private ViewPager mViewPager;
    /**
     * The list every page fragment indexes into; it must be filled before the adapter is attached.
     */
    public ArrayList<TrafficSign> mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_sign_show);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_previous_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        //初始化广告并获取广告开关的值
        mEnableAD = getResources().getBoolean(R.bool.ENABLE_AD);
        AdView adView =  findViewById(R.id.adView);
        if(mEnableAD){
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            // Loading is asynchronous, so finish() may run before either callback and then finds
            // no ad.
            InterstitialAd.load(this,getString(R.string.admob_interstitial_ad_unit_id), interstitialAdRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            Log.i("dmvcore", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle ad failure
                            Log.i("dmvcore", loadAdError.getMessage());
                            mInterstitialAd = null;
                        }
                    });
        }
        else {
            adView.setVisibility(View.GONE);
        }

        //初始化数据库相关参数
        mContext = this;
        mDbName = this.getResources().getString(R.string.DATABASE_NAME);
        mDbVersion = this.getResources().getInteger(R.integer.DATABASE_VERSION);
        mTableName = this.getResources().getString(R.string.TRAFFIC_SIGN_TABLE);
        mTsCtl = new TrafficSignController(this, mDbName, mDbVersion);
        // Starts empty, so the pager has zero pages when no known source is given.
        mResult = new ArrayList<TrafficSign>();

        //处理外部传入的参数
        Bundle extras=this.getIntent().getExtras();
        //extras可能为空，需要先判断
        if (extras != null) {
            String mFrom = extras.getString("from");
            if(mFrom!=null&&mFrom.equals("list")){
                Log.d("dmvcore--->","from equals list");
                mId = extras.getInt("id");
                mCategory = extras.getInt("category");
                mPosition = extras.getInt("position");

                // Replaces the empty list. For example, position 2 in a category of 10 signs shows
                // the title "3/10".
                mResult = mTsCtl.getTrafficSignByCategory(mCategory);
                toolbar.setTitle((mPosition+1) + "/" + mResult.size() );
            }
            else if (mFrom!=null&&mFrom.equals("search")) {
                Log.d("dmvcore--->","from equals search");

                mId = extras.getInt("id");
                // Search mode shows a single page, and the sign's name is used as the title
                // instead of a counter.
                TrafficSign ts = mTsCtl.find(mId);
                mResult.add(ts);
                toolbar.setTitle(ts.mName);
            }
        }

        // Create the adapter that will return a fragment for each sign.
        mPagerAdapter = new SignPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mPagerAdapter);
        // Opens on the page the list screen passed in. The value is 0 in search mode, which
        // matches its single page.
        mViewPager.setCurrentItem(mPosition);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
            @Override
            public void onPageSelected(int position) {
                // Replaces whatever title onCreate set with a one-based counter for the newly
                // selected page.
                toolbar.setTitle((position+1) + "/" + mResult.size() );

                // Counts every selection, including swipes back to earlier pages.
                mPracticePeg += 1;
            }
        });
    }

    /**
     * Creates a fresh fragment per page and passes only the page index; the sign data stays in
     * mResult.
     */
    public class SignPagerAdapter extends FragmentPagerAdapter {

        public SignPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = new TrafficSignShowFragment();

            //将当前的position传递给fragement以便fragement进行数据检索
            Bundle bundle = new Bundle();
            bundle.putInt("position",position);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows mResult, so it is 0, 1 or the category size depending on the
            // source.
            return mResult.size();
        }
    }

    /**
     * Closes the activity first and then shows the interstitial on top, if it applies.
     */
    @Override
    public void finish() {
        super.finish();
        if(mEnableAD){
            //翻页超过5次后弹出插页广告
            if (mPracticePeg > 5 && mInterstitialAd != null) {
                mInterstitialAd.show(this);
                Log.d("dmvcore--->", "AD interstitial loaded.");
            } else {
                Log.d("dmvcore--->", "The interstitial wasn't loaded yet.");
            }
        }
    }


}
