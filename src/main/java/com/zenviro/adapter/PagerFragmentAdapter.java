/*
 * Serves a fixed number of fragment pages, each with a title, to a ViewPager through
 * FragmentPagerAdapter. The page count comes from the count argument, not from the lists. getItem
 * and getPageTitle look up the fragment list and the title list by position.
 */
package com.zenviro.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class PagerFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private Context context;
    private final List<Fragment> fragments;
    private final int count;
    private List<String> titles;
    private ItemListAdapter.OnItemClickListener listener;

    public PagerFragmentAdapter(FragmentManager fm, int count, List<String> list, List<Fragment> mFragmentList, Context context) {
        super(fm);
        // Failing at construction means a missing title list never reaches getPageTitle.
        if (list == null || list.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (count <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        this.count = count;
        this.titles = list;
        this.context = context;
        this.fragments = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Both lists need at least count entries; with count 3 and only two fragments, requesting
        // page 2 throws.
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
