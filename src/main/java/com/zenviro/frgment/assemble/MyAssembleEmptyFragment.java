/*
 * Shows a two-column grid of goods fetched through MemberVm, with 8dp gaps. initData wires the
 * view model, grid layout and GoodsListAdapter, then calls resetFlags to empty the list and
 * request random goods. The result arrives in onObjectResponse with type "goods_list", which
 * passes the new list to the adapter and sets an item click that opens CommodityDetailsActivity
 * for the tapped goods id.
 */
package com.zenviro.frgment.assemble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviro.adapter.GoodsListAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVm;
import com.zenviro.widget.GridSpacingItemDecoration;

import app.utils.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAssembleEmptyFragment extends BaseFragment {
    @BindView(R.id.iv_you_like)
    ImageView ivYouLike;
    @BindView(R.id.rv_assemble_empty_like)
    RecyclerView rvAssembleEmptyLike;
    @BindView(R.id.tv_assemble_stroll)
    TextView tvAssembleStroll;
    List<GoodsListDTO.GoodsListBean> goodsList;

    private MemberVm memberVm;
    private GoodsListAdapter adapter;

    public static MyAssembleEmptyFragment newInstance() {
        MyAssembleEmptyFragment fragment = new MyAssembleEmptyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_assemble_empty;
    }

    @Override
    public void initData() {
        super.initData();
        memberVm = getViewModel(MemberVm.class);
        bindViewModel(memberVm);
        goodsList = new ArrayList<>();
        rvAssembleEmptyLike.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The 2 matches the span count of the GridLayoutManager above, and the 8dp gap is
        // converted to pixels for the screen density.
        rvAssembleEmptyLike.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dip2px(getActivity(), 8.0F), false));
        adapter = new GoodsListAdapter(goodsList);
        rvAssembleEmptyLike.setAdapter(adapter);
        resetFlags();
    }

    /**
     * Needs goodsList and memberVm from initData; called earlier, clear() or loadRandomGoods()
     * would hit null.
     */
    private void resetFlags() {
        goodsList.clear();
        memberVm.loadRandomGoods();
    }

    @OnClick({R.id.tv_assemble_stroll, R.id.iv_you_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_assemble_stroll:
                break;
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        if ("goods_list".equals(responType)) {
            GoodsListDTO dto = (GoodsListDTO) data;
            // The field now points at the response's list, which the click handler below indexes
            // by position; setNewData is skipped when that list is null.
            goodsList = dto.getGoods_list();
            if (goodsList != null) {
                adapter.setNewData(goodsList);
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id());
                }
            });
        }
    }
}
