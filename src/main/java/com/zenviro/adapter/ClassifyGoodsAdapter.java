/*
 * Fills each item_classify_right row from a HomeMenuBean: the goods name goes into the text view
 * and the icon source is loaded into the image view through Glide.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import com.zenviro.bean.HomeMenuBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyGoodsAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {
    public ClassifyGoodsAdapter(List<HomeMenuBean> data) {
        super(R.layout.item_classify_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean bean) {
        helper.setText(R.id.tv_classify_goods_name,bean.getGoods_name());
        // mContext is the context BaseQuickAdapter keeps; Glide loads the icon into this row's
        // image view asynchronously.
        Glide.with(mContext).load(bean.getIcon()).into((ImageView) helper.getView(R.id.iv_classify_goods));
    }
}
