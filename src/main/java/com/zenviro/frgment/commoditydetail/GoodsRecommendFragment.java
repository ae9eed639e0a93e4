/*
 * Shows recommended goods from the details event in a two-column grid and opens the details screen
 * for a tapped item. It registers with EventBus in onActivityCreated and unregisters in
 * onDestroyView. initView finds the RecyclerView and initData configures its layout, and both must
 * happen before onCommodityApiEvent sets the adapter.
 */
package com.zenviro.frgment.commoditydetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.DensityUtils;
import app.util.Logger;

import com.zenviro.adapter.GoodsCommendAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsRecommendVm;
import com.zenviro.widget.GridSpacingItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsRecommendFragment extends BaseFragment {
    private RecyclerView  recyclerView;

    private GoodsCommendAdapter  recommendAdapter;

    private GoodsRecommendVm recommendViewModel;

    /**
     * Kept as a field so the click listener reads the same list the current adapter was built
     * from.
     */
    private List<GoodsDetailsBean.GoodsCommendListBean> commendList;

    /**
     * Returns a new instance without an arguments bundle.
     */
    public static GoodsRecommendFragment resetFlags(){
        GoodsRecommendFragment goodsRecommendFragment = new GoodsRecommendFragment();
        return  goodsRecommendFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("Fragment", "GoodsRecommendFragment--oncreate" );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("Fragment", "GoodsRecommendFragment--onActivityCreated" );
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_recommend;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_goods_recommend);
    }

    @Override
    public void initData() {
        super.initData();
        // context comes from BaseFragment. The grid has two columns, and the decoration spaces
        // cells by 8 dp passed through dp2px, with its last flag false.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(context,8.0F),false));
    }

    /**
     * Only defers to BaseFragment; this class handles no response itself.
     */
    @Override
    protected void onObjectResponse(String responCode, String responType, Object model) {
        super.onObjectResponse(responCode, responType, model);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onCommodityApiEvent(GoodsDetailsBean goodsDetailsBean){
        // Each event replaces the list and builds a new adapter around it, so the grid shows the
        // latest details.
        commendList = goodsDetailsBean.getGoods_commend_list();
        recommendAdapter = new GoodsCommendAdapter(getActivity(),commendList);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int position) {
                // position indexes commendList, the list the adapter holds, so the goods id
                // matches the tapped cell.
                CommodityDetailsActivity.start(context,commendList.get(position).getGoods_id());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against unregistering when registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
