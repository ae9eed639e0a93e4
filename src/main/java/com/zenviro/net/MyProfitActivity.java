/*
 * Profit screen with two fixed tabs, whose pages come from this activity acting as the fragment
 * factory of a TabFragmentAdapter. initViews sets the layout and toolbar, and initData builds the
 * pager and jumps to the position given by the "position" extra. onAfterInit makes the toolbar's
 * navigation icon go back.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenviro.adapter.TabFragmentAdapter;
import com.zenviro.base.Screen;
import com.zenviro.frgment.GongXianFragment;
import com.zenviro.frgment.HuoLiFragment;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;

import java.util.Arrays;

public class MyProfitActivity extends Screen implements TabFragmentAdapter.PageFragmentFactory {
    private static String EXTRA_POSITION = "position";

    /**
     * position 0 opens the first tab and 1 the second.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MyProfitActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @BindView(R.id.tb_title_view)
    Toolbar tbTitleView;
    @BindView(R.id.ll_profit_top)
    LinearLayout llProfitTop;
    @BindView(R.id.ll_profit_state)
    LinearLayout llProfitState;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_title_subject)
    TextView tvTitleSubject;

    /**
     * Stays 0 unless the extra supplies a value, so a missing extra opens the first tab.
     */
    private int currentPosition;//这个变量用来记录ViewPager的当前状态

    private TabFragmentAdapter pagerAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_my_profit);
        StatusBarHelper.setupToolbar(this, tbTitleView);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        tbTitleView.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ensureStatePage();
    }

    private void ensureStatePage() {
        // The count 2 matches the two titles and the two cases handled in createFragment.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), 2, Arrays.asList("贡献值", "活力值"), this);
        pagerAdapter.setFragmentFactory(this);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 2 keeps the other page in memory while one is shown.
        viewpager.setOffscreenPageLimit(2);
        if (getIntent() != null) {
            currentPosition = getIntent().getIntExtra(EXTRA_POSITION, currentPosition);
            // The tabs were set up with the ViewPager just above, so they follow this selection.
            viewpager.setCurrentItem(currentPosition);
        }
    }

    /**
     * Maps a page position to its page: 0 and 1 get whatever the static resetFlags of the matching
     * fragment class returns, and any other position gets null.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return GongXianFragment.resetFlags();
            case 1:
                return HuoLiFragment.resetFlags();
        }
        return null;
    }
}
