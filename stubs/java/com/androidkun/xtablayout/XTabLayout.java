// Stand-in for the XTabLayout library (com.androidkun.xtablayout): only the members this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip for a ViewPager. Every member the app uses (setupWithViewPager, setTabMode,
 * setTabTextColors, setSelectedTabIndicatorColor, MODE_SCROLLABLE, MODE_FIXED) is the Material
 * TabLayout one, inherited unchanged.
 */
public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
