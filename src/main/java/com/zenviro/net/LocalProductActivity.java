/*
 * Sets up a titled screen with a vertical product list and a refresh area. initViews sets the
 * layout, status bar and toolbar, then binds the views. initData gives the list its layout manager
 * afterwards, once the bound fields exist.
 */
package com.zenviro.net;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.adapter.GoodsClassifyAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalProductActivity extends Screen {
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.rv_local_product)
    RecyclerView rvLocalProduct;
    private GoodsClassifyAdapter adapter;
    private List<GoodsClassListBean.GoodsListBean> goods;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_local_product);
        StatusBarHelper.setup(this);
        setTitleText("一村一品");
        StatusBarHelper.setupToolbar(LocalProductActivity.this, toolbar);
        // Binding follows setContentLayout, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        goods = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        // The layout manager is set in initData, when rvLocalProduct is already bound by
        // initViews.
        rvLocalProduct.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Called through the click listener that view binding attaches to ll_refresh.
     */
    @OnClick(R.id.ll_refresh)
    public void onViewClicked() {
    }
}
