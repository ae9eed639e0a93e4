/*
 * Shows a toolbar and two tabs over a ViewPager, and the activity itself acts as the adapter's
 * page factory. initViews sets the layout and toolbar, onAfterInit wires back navigation, and
 * initData builds the adapter and links the tab layout to the pager. Tabs therefore exist only
 * after initData has run.
 */
package com.zenviro.net;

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
import com.zenviro.frgment.MemberIntegralFragment;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;

import java.util.Arrays;

public class IntegralTaskActivity extends Screen implements TabFragmentAdapter.PageFragmentFactory {

    @BindView(R.id.tv_title_subject)
    TextView tvTitleSubject;
    @BindView(R.id.tb_title_view)
    Toolbar tbTitleView;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.tv_go_shopping)
    TextView tvGoShopping;
    @BindView(R.id.ll_profit_top)
    LinearLayout llProfitTop;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private TabFragmentAdapter adapter;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_integral_task);
        StatusBarHelper.setupToolbar(this,tbTitleView);
        }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        tbTitleView.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The two titles are in tab order, so position 0 and 1 in createFragment must produce the
        // matching pages.
        adapter = new TabFragmentAdapter(getSupportFragmentManager(),2, Arrays.asList("任务中心", "积分兑换"),this);
        adapter.setFragmentFactory(this);
        viewpager.setAdapter(adapter);
        // Must follow setAdapter, because setupWithViewPager builds its tabs from the adapter's
        // page titles.
        tabLayout.setupWithViewPager(viewpager);
        // Fixed mode spreads the two tabs across the full width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return MemberIntegralFragment.resetFlags();
            case 1:
                return GongXianFragment.resetFlags();
            // Only positions 0 and 1 match the two titles; any other position yields null.
            default:
                return null;
        }
    }
}
