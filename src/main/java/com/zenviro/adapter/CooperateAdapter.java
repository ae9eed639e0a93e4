package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.CooperateBean;
import com.zenviro.net.R;

import e.d.a.c.a.c_2;

import java.util.List;

/**
 * Every item shows item_cooprate as inflated. The bind below sets no per-item data.
 */
public class CooperateAdapter extends c_2<CooperateBean, e.d.a.c.a.f_2> {
    public CooperateAdapter(@Nullable List<CooperateBean> data) {
        super(R.layout.item_cooprate, data);
    }

    @Override
    protected void a(@NonNull e.d.a.c.a.f_2 helper, CooperateBean item) {
    }
}
