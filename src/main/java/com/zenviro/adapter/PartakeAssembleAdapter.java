package com.zenviro.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.PartakeAssembleBean;
import com.zenviro.net.R;

import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

public class PartakeAssembleAdapter extends c_2<PartakeAssembleBean, f_2> {
    public PartakeAssembleAdapter(@Nullable List<PartakeAssembleBean> data) {
        super(R.layout.item_partake_assemble, data);
    }

    @Override
    protected void a(@NonNull f_2 helper, PartakeAssembleBean item) {
        // Only the commander row shows the title and gets the head icon. Other rows hide the title
        // and leave the image untouched.
        if (item.isCommander()){
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            ImageView image = helper.getView(R.id.iv_people);
            image.setImageResource(R.drawable.icon_head);
        }else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
        }

    }
}
