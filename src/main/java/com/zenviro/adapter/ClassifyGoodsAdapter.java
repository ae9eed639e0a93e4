package com.zenviro.adapter;

import android.widget.ImageView;

import com.zenviro.bean.HomeMenuBean;
import com.zenviro.net.R;

import e.c.a.d_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Right-hand classify list. Each HomeMenuBean shows its goods name and icon.
 */
public class ClassifyGoodsAdapter extends c_2<HomeMenuBean, f_2> {
    public ClassifyGoodsAdapter(List<HomeMenuBean> data) {
        super(R.layout.item_classify_right, data);
    }

    @Override
    protected void a(f_2 helper, HomeMenuBean bean) {
        helper.setText(R.id.tv_classify_goods_name,bean.getGoods_name());
        // No option chain is passed here, unlike the other image adapters.
        d_2.with(x).load(bean.getIcon()).into((ImageView) helper.getView(R.id.iv_classify_goods));
    }
}
