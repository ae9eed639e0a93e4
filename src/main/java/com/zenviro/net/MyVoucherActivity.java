/*
 * Voucher screen that shows four voucher lists as tabs of a ViewPager and opens on the tab given
 * by the "index" extra. initViews builds all four fragments up front, pairs them with their titles
 * in a PagerFragmentAdapter, and selects the starting page before the tab strip is attached.
 * initData adds nothing to what Screen does.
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
import com.zenviro.frgment.myvoucher.MyVoucherAllFragment;
import com.zenviro.frgment.myvoucher.MyVoucherExpireFragment;
import com.zenviro.frgment.myvoucher.MyVoucherUnusedFragment;
import com.zenviro.frgment.myvoucher.MyVoucherUsedFragment;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyVoucherActivity extends Screen {
    public static final String EXTRA_INDEX = "index";

    /**
     * index picks the starting tab: 0 through 3, in the order of the titles list.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MyVoucherActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int currentTab;

    //所有的页面放在ViewPager内
    private MyVoucherAllFragment allFragment;//我的优惠券所有界面
    private MyVoucherUnusedFragment unusedFragment;//未使用状态的优惠券界面
    private MyVoucherUsedFragment usedFragment;//已使用优惠券界面
    private MyVoucherExpireFragment expireFragment;//已过期优惠券界面

    private PagerFragmentAdapter pagerAdapter;
    /**
     * -1 is also the default for the extra, so a missing extra keeps this value.
     */
    private int initialTab = -1;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_my_voucher);
        setTitleText("我的礼券");
        StatusBarHelper.setupToolbar(this, this.toolbar);
        StatusBarHelper.setupStatusBar(this);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            initialTab = getIntent().getIntExtra(MyVoucherActivity.EXTRA_INDEX, initialTab);
        }

        allFragment = new MyVoucherAllFragment();
        unusedFragment = new MyVoucherUnusedFragment();
        usedFragment = new MyVoucherUsedFragment();
        expireFragment = new MyVoucherExpireFragment();

        // Values 0 to 3 copy into currentTab; anything else, including -1, leaves it at 0. For
        // example, start(context, 2) opens the third tab and start(context, 4) opens the first.
        switch (initialTab) {
            case 0:
                currentTab = 0;//停留在“全部”
                break;
            case 1:
                currentTab = 1;//停留在“未使用”
                break;
            case 2:
                currentTab = 2;//停留在“已使用”
                break;
            case 3:
                currentTab = 3;//停留在“已过期”
                break;
        }

        // A fragment's position in this list is its tab position, lining up with the titles below
        // and with the values accepted by the switch.
        fragments = new ArrayList<>();
        fragments.add(allFragment);
        fragments.add(unusedFragment);
        fragments.add(usedFragment);
        fragments.add(expireFragment);
        List<String> titles = Arrays.asList("全部", "未使用", "已使用", "已过期");
        // The count 4 matches the sizes of titles and fragments.
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), 4, titles, fragments, this);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(currentTab);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(0);
        // A limit of 5 exceeds the four pages, so every page stays alive off screen.
        viewpager.setOffscreenPageLimit(5);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Filled in initViews; its order defines the tab order.
     */
    private List<Fragment> fragments;

}
