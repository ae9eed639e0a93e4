/*
 * Serves an ordered, changeable list of fragments as ViewPager pages, where a page's position is
 * its index in the list and the page count is the list size.
 */
package com.zenviro.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Callers get this same list from getFragments, and setFragments swaps in the caller's own
     * list, so outside edits change the pages directly.
     */
    private List<Fragment> fragments=new ArrayList<>();

    public ViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0 to getCount() - 1, or List.get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }


    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }


    public void addFragment(Fragment fragment)
    {
        fragments.add(fragment);
    }


}
