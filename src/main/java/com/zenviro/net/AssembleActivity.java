/*
 * Hosts four tabs in a ViewPager driven by an XTabLayout. initViews sets the layout and binds the
 * views. initData builds the TabFragmentAdapter with four titles and passes this activity as the
 * fragment factory, so createFragment supplies each page. The back icon leaves the screen.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.zenviro.adapter.TabFragmentAdapter;
import com.zenviro.base.Screen;
import com.zenviro.frgment.assemble.AssembleAllFragment;
import com.zenviro.widget.RoundRectLayout;
import com.zenviro.widget.StatusBarHelper;

import java.util.Arrays;

public class AssembleActivity extends Screen implements TabFragmentAdapter.PageFragmentFactory {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.rl_view)
    RoundRectLayout rlView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private TabFragmentAdapter pagerAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_assemble);
        ButterKnife.bind(this);
        StatusBarHelper.initToolbar(this,toolbar);
    }

    @Override
    protected void initData() {
        super.initData();
        ensureStatePage();
    }

    private void ensureStatePage() {
        // The page count of 4 matches the four titles and positions 0 to 3 in createFragment.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), 4, Arrays.asList(new String[]{"全部", "9.9一起拼", "新品尝鲜", "人气爆款"}), this);
        // The factory is given both in the constructor and again through this setter.
        pagerAdapter.setFragmentFactory(this);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_assemble_history})
    public void onViewClicked(View view) {
        // Only iv_back is handled; tv_assemble_history is bound but falls through the switch.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                finish();
                break;
        }
    }

    @Override
    public Fragment createFragment(int position) {
        // Each of positions 0 to 3 gets its own AssembleAllFragment.resetFlags() result; any other
        // position yields null.
        switch (position) {
            case 0:
            case 1:
                return AssembleAllFragment.resetFlags();
            case 2:
                return AssembleAllFragment.resetFlags();
            case 3:
                return AssembleAllFragment.resetFlags();
        }

        return null;
    }
}
