/*
 * Order screen that shows five order lists as tabs of a ViewPager and opens on the tab given by
 * the "index" extra. initViews builds all five fragments up front and keeps references to them, so
 * callbacks reported by the pages can be relayed to sibling pages. The two cancel callbacks remove
 * an order from the other list, and a received order resets the completed page.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.zenviro.adapter.PagerFragmentAdapter;
import com.zenviro.base.Screen;
import com.zenviro.frgment.order.OrderAllFragment;
import com.zenviro.frgment.order.OrderCompleteFragment;
import com.zenviro.frgment.order.WaitDeliverFragment;
import com.zenviro.frgment.order.WaitPayFragment;
import com.zenviro.frgment.order.WaitReceiveFragment;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderActiviy extends Screen implements OrderAllFragment.OrderCancelListener, WaitPayFragment.OrderCancelListener, WaitReceiveFragment.OrderReceiveListener {
    public static final String INDEX_EXTRA = "index";

    /**
     * index picks the starting tab: 0 through 4, in the order of the titles list built in
     * initViews.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MyOrderActiviy.class);
        intent.putExtra(INDEX_EXTRA, index);
        context.startActivity(intent);
    }

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int currentTab;
    private PagerFragmentAdapter pagerAdapter;

    //所有的页面放在ViewPager内
    private OrderAllFragment allFragment;//订单所有界面
    private WaitPayFragment waitPayFragment;//待付款界面
    private WaitDeliverFragment waitDeliverFragment;//待发货界面
    private WaitReceiveFragment waitReceiveFragment;//待收货界面
    private OrderCompleteFragment completeFragment;//已完成界面

    /**
     * -1 is also the default passed to getIntExtra, so a missing extra keeps this value.
     */
    private int initialTab = -1;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_my_order);
        setTitleText("我的订单");
        StatusBarHelper.setupToolbar(this, this.toolbar);
        StatusBarHelper.setupStatusBar(this);

        ButterKnife.bind(this);

        if (getIntent() != null) {
            initialTab = getIntent().getIntExtra(INDEX_EXTRA, initialTab);
        }

        allFragment = new OrderAllFragment();
        waitPayFragment = new WaitPayFragment();
        waitDeliverFragment = new WaitDeliverFragment();
        waitReceiveFragment = new WaitReceiveFragment();
        completeFragment = new OrderCompleteFragment();

        // Values 0 to 4 copy straight into currentTab. Anything else, including the -1 default,
        // leaves currentTab at its initial 0, so the screen opens on the first tab; for example,
        // start(context, 3) opens the fourth tab and start(context, 7) opens the first.
        switch (initialTab) {
            case 0:
                currentTab = 0;//停留在“全部”
                break;
            case 1:
                currentTab = 1;//停留在“待付款”
                break;
            case 2:
                currentTab = 2;//停留在“待发货”
                break;
            case 3:
                currentTab = 3;//停留在“待收货”
                break;
            case 4:
                currentTab = 4;//停留在“待评价”
                break;
        }
        // A fragment's position in this list is its tab position; it lines up with the titles
        // below and with the values accepted by the switch above.
        fragments = new ArrayList<>();
        fragments.add(allFragment);
        fragments.add(waitPayFragment);
        fragments.add(waitDeliverFragment);
        fragments.add(waitReceiveFragment);
        fragments.add(completeFragment);
        List<String> titles = Arrays.asList("全部", "待付款", "待发货", "待收货", "待评价");
        // The count 5 matches the sizes of titles and fragments.
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), 5, titles, fragments, this);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(currentTab);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(0);
        // A limit of 6 exceeds the five pages, so every page stays alive off screen and the
        // fragment fields here keep pointing at the pages the callbacks act on.
        viewpager.setOffscreenPageLimit(6);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private List<Fragment> fragments;

    /**
     * The cancel callbacks cross over: this one removes from the wait-pay page and onOrderCancel
     * removes from the all-orders page, each passing whichFragment through unchanged.
     */
    @Override
    public void onOrderCancelled(int whichFragment) {
        waitPayFragment.removeOrder(whichFragment);
    }

    @Override
    public void onOrderCancel(int whichFragment) {
        allFragment.removeOrder(whichFragment);
    }

    @Override
    public void onOrderReceived() {
        // Resets the completed page's flags once an order is reported as received.
        completeFragment.resetFlags();
    }
}
