/*
 * Shows goods in a two-column grid with a "淘尖货" toolbar title. initViews sets the layout, title
 * and status bar, then binds the views. initData builds the grid and its adapter and fills it with
 * placeholders, so it relies on rvGoods having been bound in initViews first. Clicks on ll_refresh
 * reach onViewClicked through the generated binding class.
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
import java.util.Collection;
import java.util.List;

public class TopGoodsActivity extends Screen {
    /**
     * Starts empty and is given to the adapter when the adapter is constructed in initData.
     */
    List<TopGoodsBean> goodsList;
    private TopGoodsAdapter goodsAdapter;

    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_top_goods);
        setTitleText("淘尖货");
        StatusBarHelper.fitToolbar(this, toolbar);
        StatusBarHelper.applyStatusBarMode(this);
        // Binding has to come after setContentLayout, because the binder searches the window's
        // decor view for ll_refresh and rv_goods, which exist only once the layout is set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        goodsList = new ArrayList<>();
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        int px = DensityUtils.dp2px(this, 8.0F);
        // The span count 2 matches the GridLayoutManager above, and the spacing is the 8dp value
        // converted to pixels.
        rvGoods.addItemDecoration(new GridSpacingItemDecoration(2, px, false));
        goodsAdapter = new TopGoodsAdapter(goodsList);
        rvGoods.setAdapter(goodsAdapter);

        ensureStatePage();
    }

    // Fills the grid with placeholder items
    private void ensureStatePage() {
        ArrayList<TopGoodsBean> placeholders = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            TopGoodsBean goodsBean = new TopGoodsBean();
            placeholders.add(goodsBean);
        }
        // The raw Collection cast skips generic checking. The adapter receives 20
        // default-constructed beans in a single addData call.
        goodsAdapter.addData((Collection) placeholders);
    }

    /**
     * The binding class calls this through a debouncing listener whenever ll_refresh is clicked.
     */
    @OnClick(R.id.ll_refresh)
    public void onViewClicked() {
    }
}
