package com.zenviro.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.PartakeAssembleBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PartakeAssembleAdapter extends BaseQuickAdapter<PartakeAssembleBean, BaseViewHolder> {
    public PartakeAssembleAdapter(@Nullable List<PartakeAssembleBean> data) {
        super(R.layout.item_partake_assemble, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PartakeAssembleBean item) {
        // Only the commander row shows the title and gets the head icon. Other rows hide the title
        // and show the layout's own image.
        if (item.isCommander()){
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            ImageView image = helper.getView(R.id.iv_people);
            image.setImageResource(R.drawable.icon_head);
        }else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_people, R.drawable.icon_people);
        }

    }
}
