/*
 * Shows the user's group-buy orders as four fixed tabs over a ViewPager. initViews binds the views
 * and then calls ensureStatePage. That method builds a TabFragmentAdapter with the four tab
 * titles, links the tab strip to the pager, and registers this activity as the adapter's fragment
 * factory. From then on createFragment picks the fragment for each tab position.
 */
package com.zenviro.net;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.zenviro.adapter.TabFragmentAdapter;
import com.zenviro.base.Screen;
import com.zenviro.frgment.assemble.MyAssembleEmptyFragment;
import com.zenviro.frgment.assemble.MyAssembleGoodFragment;
import com.zenviro.widget.StatusBarHelper;

import java.util.Arrays;

public class MyAssembleActivity extends Screen implements TabFragmentAdapter.PageFragmentFactory {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private TabFragmentAdapter tabAdapter;
    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_my_assemble);
        ButterKnife.bind(this);

        setTitleText("我的拼团");
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        // ensureStatePage must come after ButterKnife.bind, because it uses the bound viewpager
        // and tabLayout fields.
        ensureStatePage();

    }

    private void ensureStatePage() {
        // The count 4 matches the four titles and the positions 0 to 3 that createFragment
        // handles.
        tabAdapter = new TabFragmentAdapter(getSupportFragmentManager(), 4, Arrays.asList("全部","拼团中", "拼团成功", "拼团失败"), this);
        viewpager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewpager);
        tabAdapter.setFragmentFactory(this);
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);

    }

    @Override
    public Fragment createFragment(int position) {
        // Positions 0 and 1 each get a new MyAssembleEmptyFragment. Position 2 falls through to
        // share position 3's MyAssembleGoodFragment.resetFlags() call.
        switch (position) {
            case 0:
                return MyAssembleEmptyFragment.newInstance();
            case 1:

                return MyAssembleEmptyFragment.newInstance();

            case 2:
            case 3:
                return MyAssembleGoodFragment.resetFlags();
        }
        return null;
    }
}
