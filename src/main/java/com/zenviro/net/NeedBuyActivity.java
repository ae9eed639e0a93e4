/*
 * Screen that shows goods in a two-column grid filled with 20 blank TopGoodsBean items. initViews
 * sets the layout, title and toolbar and binds the views. initData builds the grid and hands the
 * blank items to the adapter. Clicks on ll_refresh reach onViewClicked through the generated
 * binding.
 */
package com.zenviro.net;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.adapter.TopGoodsAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.TopGoodsBean;
import com.zenviro.widget.GridSpacingItemDecoration;
import com.zenviro.widget.StatusBarHelper;

import app.utils.DensityUtils;

import java.util.ArrayList;

public class NeedBuyActivity extends Screen {
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.rv_need_buy)
    RecyclerView rvNeedBuy;

    private TopGoodsAdapter goodsAdapter;
    private ArrayList<TopGoodsBean> goodsList;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_need_buy);
        StatusBarHelper.setupStatusBar(this);
        setTitleText("新人必买");
        StatusBarHelper.setupToolbar(this, this.toolbar);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        super.initData();
        goodsList = new ArrayList<>();
        rvNeedBuy.setLayoutManager(new GridLayoutManager(this, 2));
        // The column count 2 matches the GridLayoutManager above, and the 8 dp gap is converted to
        // pixels for the current screen density.
        rvNeedBuy.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 8.0F), false));
        goodsAdapter = new TopGoodsAdapter(goodsList);
        rvNeedBuy.setAdapter(goodsAdapter);
        // Must run after goodsAdapter is created, because it adds its items straight to the
        // adapter.
        ensureStatePage();
    }

    // fills the list with 20 empty placeholder items
    private void ensureStatePage() {
        ArrayList<TopGoodsBean> placeholders = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            TopGoodsBean bean = new TopGoodsBean();
            placeholders.add(bean);
        }
        goodsAdapter.addData(placeholders);
    }

    /**
     * Wired to ll_refresh clicks by NeedBuyActivity_ViewBinding.
     */
    @OnClick(R.id.ll_refresh)
    public void onViewClicked() {

    }
}
