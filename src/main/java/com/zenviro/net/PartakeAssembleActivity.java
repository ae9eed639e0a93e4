/*
 * Sets up a screen of goods details, a list of participant entries and a toggled text block.
 * initViews sets the layout, styles the toolbar and binds the views, and initData fills the
 * RecyclerView with five placeholder entries. Clicks either start AssemblePayStateActivity or show
 * and hide tvContent.
 */
package com.zenviro.net;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.adapter.PartakeAssembleAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.PartakeAssembleBean;
import com.zenviro.widget.SelectableRoundedImageView;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class PartakeAssembleActivity extends Screen {

    @BindView(R.id.iv_goods)
    SelectableRoundedImageView ivGoods;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.tv_goods_sold)
    TextView tvGoodsSold;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.cl_goods)
    ConstraintLayout clGoods;
    @BindView(R.id.rv_partake_assemble)
    RecyclerView rvPartakeAssemble;
    @BindView(R.id.btn_partake_assemble)
    Button btnPartakeAssemble;
    @BindView(R.id.rl_assemble_visible)
    RelativeLayout rlAssembleVisible;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Created in initViews and handed to the adapter in initData, so initData relies on initViews
     * having run first or it passes null.
     */
    private List<PartakeAssembleBean> assembleList;
    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_partake_assemble);
        StatusBarHelper.adjustToolbar(this,toolbar);
        StatusBarHelper.setStatusBarStyle(this);
        setTitleText("参与拼团");
        // Binding comes after setContentLayout because ButterKnife looks the views up in the
        // inflated layout and throws if they are missing.
        ButterKnife.bind(this);
        assembleList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        PartakeAssembleAdapter partakeAssembleAdapter = new PartakeAssembleAdapter(assembleList);
        rvPartakeAssemble.setAdapter(partakeAssembleAdapter);
        // Adds five entries, and only the first, i = 0, is marked commander, so entries 1 to 4 get
        // false.
        for (int i = 0; i < 5; i++) {
            PartakeAssembleBean bean = new PartakeAssembleBean();
            if (i == 0){
                bean.setCommander(true);
            }else {
                bean.setCommander(false);
            }
            assembleList.add(bean);
        }

        // The entries are added after setAdapter, so the adapter is told to refresh once the list
        // is filled.
        partakeAssembleAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_partake_assemble, R.id.rl_assemble_visible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_partake_assemble:
                startActivity(new Intent(this, AssemblePayStateActivity.class));
                break;
            case R.id.rl_assemble_visible:
                // Toggles between VISIBLE and GONE. A view that is INVISIBLE also takes the else
                // branch and becomes VISIBLE, and GONE frees the text's space in the layout.
                if (tvContent.getVisibility() == View.VISIBLE) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
