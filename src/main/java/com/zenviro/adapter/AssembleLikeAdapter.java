package com.zenviro.adapter;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.zenviro.bean.AssembleLikeBean;
import com.zenviro.net.R;

import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Rows use item_assemble_like as laid out; no per-item data is bound.
 */
public class AssembleLikeAdapter extends c_2<AssembleLikeBean, f_2> {
    public AssembleLikeAdapter(@i0 List<AssembleLikeBean> data) {
        super(R.layout.item_assemble_like, data);
    }

    @Override
    protected void a(@h0 f_2 helper, AssembleLikeBean item) {

    }
}
