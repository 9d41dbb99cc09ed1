/*
 * Supplies the two pages of a ViewPager2 category screen. Zero-based pager positions map to
 * one-based page numbers: position 0 builds the topics page and position 1 the manual-sections
 * page.
 */
package com.mimevel.dl.dmv.ui.CategoryPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class CategoryPagerAdapter extends FragmentStateAdapter {

    private static final int NUM_PAGES = 2;

    public CategoryPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {
        // Return a NEW fragment instance
        return CategoryPageFragment.newInstance(position +  1);
    }

    @Override
    public int getItemCount() {
        return NUM_PAGES;
    }
}
