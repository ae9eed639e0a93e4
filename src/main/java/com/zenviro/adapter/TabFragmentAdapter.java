/*
 * Supplies a fixed number of pager pages. Their fragments come from a factory the caller sets, and
 * their titles come from a list given at construction.
 */
package com.zenviro.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

public class TabFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final int count;
    private List<String> titles;
    private Context context;

    public interface PageFragmentFactory{
        Fragment createFragment(int position);
    }

    private PageFragmentFactory fragmentFactory;
    public void setFragmentFactory(PageFragmentFactory listener){
        this.fragmentFactory = listener;
    }

    /**
     * A null or empty title list, or a count of zero or less, makes the constructor throw
     * ExceptionInInitializerError. The list needs at least count entries, because getPageTitle
     * indexes it by position.
     */
    public TabFragmentAdapter(androidx.fragment.app.FragmentManager fm, int count, List<String> list, Context context) {
        super(fm);
        if (list==null || list.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (count<=0) {
            throw new ExceptionInInitializerError("count value error");
        }
        this.count = count;
        this.titles = list;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The factory must be set before the pager asks for a page. Each requested position is
        // passed straight to it.
        return fragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

}
