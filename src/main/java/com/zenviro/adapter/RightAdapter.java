/*
 * Binds a classification list in which each row shows a class name and its icon, loaded by Glide.
 * Rows come from the list given to the constructor.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.net.R;

import java.util.List;

public class RightAdapter extends BaseQuickAdapter<ClassifyGoodsBean.ClassListBean, BaseViewHolder> {
    private int selectedIndex = 0;

    public RightAdapter(List<ClassifyGoodsBean.ClassListBean> data) {
        super(R.layout.item_classify_right, data);
    }

    // Does nothing; the list passed in is ignored.
    public void setData(List<ClassifyGoodsBean> getmList) {
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassifyGoodsBean.ClassListBean bean) {
        helper.setText(R.id.tv_classify_goods_name, bean.getGc_name());

        ImageView ivBg = helper.getView(R.id.iv_classify_goods);
        // Glide ties the request to the adapter's context and replaces any earlier load on this
        // reused view.
        Glide.with(mContext).load(bean.getIcon()).into(ivBg);

    }
}
