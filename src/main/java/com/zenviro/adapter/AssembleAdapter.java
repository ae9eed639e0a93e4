package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.AssembleBean;
import com.zenviro.net.R;

import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Rows show item_assemble as inflated, because the bind step sets no views from AssembleBean.
 */
public class AssembleAdapter extends c_2<AssembleBean, f_2> {
    public AssembleAdapter(@Nullable List<AssembleBean> data) {
        super(R.layout.item_assemble, data);
    }

    @Override
    protected void a(@NonNull f_2 helper, AssembleBean item) {
    }
}
