/*
 * Shows a two-tab screen of knowledge-question categories in a paged view. onCreate first builds a
 * question controller over the knowledge table, then sets up the layout, a toolbar whose back
 * arrow finishes the activity, and a pager adapter created from this activity. A mediator links
 * the tabs to the pager pages and titles each tab from TAB_TITLES by position. Back presses step
 * the pager one page left and leave the activity only from the first page.
 */
package com.mimevel.dl.dmv.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.controller.SingleChoiceQuestionController;
import com.mimevel.dl.dmv.ui.CategoryPager.CategoryPagerAdapter;

public class KnowledgeQuestionCategoryActivity extends AppCompatActivity {
    // tab titles
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_2, R.string.tab_text_1};
    /**
     * Public, and assigned in onCreate before the layout and the pager adapter are created.
     */
    public SingleChoiceQuestionController mQc;
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //get database parameters ready
        String dbName = getResources().getString(R.string.DATABASE_NAME);
        int dbVersion = getResources().getInteger(R.integer.DATABASE_VERSION);
        String kqTable = getResources().getString(R.string.KNOWLEDGE_TABLE);
        mQc = new SingleChoiceQuestionController(this, dbName, kqTable, dbVersion);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_topic_tab);
        //create resources for toolbar
        Toolbar mToolbarPractice = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbarPractice);
        mToolbarPractice.setNavigationIcon(R.drawable.ic_previous_24dp);
        mToolbarPractice.setNavigationOnClickListener(v -> finish());
        // create resources for tab layout
        viewPager = findViewById(R.id.view_pager);
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(this);
        viewPager.setAdapter(adapter);
        TabLayout tabs = findViewById(R.id.tabs);
        new TabLayoutMediator(tabs, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // The position indexes TAB_TITLES directly, so a pager with more than two pages
                // would throw ArrayIndexOutOfBoundsException here.
                tab.setText(getResources().getString(TAB_TITLES[position]));
            }
        }).attach();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the adapter to null drops the pager's reference to the adapter, which was built
        // with this activity.
        viewPager.setAdapter(null);//detach the adapter

    }

    @Override
    public void onBackPressed() {
        // if first tab active then close the activity, else go back to previous tab
        // this part makes tabs act as steps instead of independent tabs
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            // For example, on page 1 a back press moves to page 0, and a second back press
            // finishes the activity.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }


}
