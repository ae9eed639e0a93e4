/*
 * Hosts a two-tab screen for return and refund orders, built from a ViewPager of two fragments
 * linked to a tab layout. initViews sets the layout, title and status bar handling, binds the
 * views and creates the fragments. initData then builds the pager adapter, passing the titles "退货"
 * and "退款" in the same order as the fragments list.
 */
package com.zenviro.net;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.zenviro.adapter.PagerFragmentAdapter;
import com.zenviro.base.Screen;
import com.zenviro.frgment.order.ExChangeOrderRefundFragment;
import com.zenviro.frgment.order.ExChangeOrderReturnFragment;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 退换货界面
 */
public class ExChangeOrderActvity extends Screen {

  @BindView(R.id.tabLayout)
  XTabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindView(R.id.ll_top)
  LinearLayout llTop;

  /**
   * Never assigned here, so the pager opens on index 0, the return tab.
   */
  private int currentTab;
  private List<Fragment> fragments = new ArrayList<>();
  private ExChangeOrderReturnFragment returnFragment;
  private ExChangeOrderRefundFragment refundFragment;
  private PagerFragmentAdapter pagerAdapter;

  @Override protected void initViews() {
    super.initViews();
    setContentLayout(R.layout.activity_exchange_order);
    setTitleText("退换货");
    StatusBarHelper.applyStatusBarPadding(this, toolbar);
    StatusBarHelper.setTranslucent(this);
    ButterKnife.bind(this);
    ensureStatePage();
  }

  private void ensureStatePage() {
    returnFragment = new ExChangeOrderReturnFragment();
    refundFragment = new ExChangeOrderRefundFragment();
    // The order here must match the title order passed to PagerFragmentAdapter in initData.
    fragments.add(returnFragment);
    fragments.add(refundFragment);
  }

  @Override protected void initData() {
    super.initData();
    pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), 2, Arrays.asList("退货", "退款"), fragments, this);
    viewpager.setAdapter(pagerAdapter);
    viewpager.setCurrentItem(currentTab);
    tabLayout.setupWithViewPager(viewpager);
    tabLayout.setTabMode(1);
    // With only two pages, each page has one neighbour, so a limit of 3 keeps both fragments alive
    // when switching tabs.
    viewpager.setOffscreenPageLimit(3);
  }
}
