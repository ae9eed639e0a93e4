/*
 * Lists coupons in a RecyclerView under a fixed title. initViews sets up the screen and creates
 * the empty couponList, and initData attaches an adapter built on it and fills it with twenty
 * beans, the first marked selected, before one refresh.
 */
package com.zenviro.net;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.adapter.CouponAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.CouponBean;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends Screen {
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;

    List<CouponBean> couponList;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_coupon);

        setTitleText("神券专区");

        StatusBarHelper.setupToolbar(this, toolbar);

        StatusBarHelper.setupStatusBar(this);
        // Binding follows setContentLayout so rv_coupon and ll_refresh resolve.
        ButterKnife.bind(this);

        couponList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        CouponAdapter couponAdapter = new CouponAdapter(couponList);
        rvCoupon.setAdapter(couponAdapter);

        // For i == 0 select is set to true and for i from 1 to 19 it is false, so exactly one of
        // the 20 beans starts selected.
        for (int i = 0; i < 20; i++) {
            CouponBean couponBean = new CouponBean();
            if (i == 0) {
                couponBean.setSelect(true);
            } else {
                couponBean.setSelect(false);
            }

            couponList.add(couponBean);
        }
        // A single refresh after the loop covers all 20 additions.
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * Wired to ll_refresh by the generated binding.
     */
    @OnClick(R.id.ll_refresh)
    public void onViewClicked() {
    }
}
