/*
 * Shows each HomeMenuBean as an item_classify_right cell. It sets the cell's name text and loads
 * its icon URL into the ImageView with Glide through the adapter's mContext.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.HomeMenuBean;
import com.zenviro.net.R;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

    public HomeMenuAdapter(List<HomeMenuBean> data) {
        super(R.layout.item_classify_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        helper.setText(R.id.tv_classify_goods_name, item.getGoods_name());
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_classify_goods));
    }
}
