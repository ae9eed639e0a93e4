/*
 * Shows the categories in the right-hand grid of a classification screen, each with its name and
 * an icon that Glide loads from the bean's icon value.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyRightAdapter extends BaseQuickAdapter<ClassifyGoodsBean.ClassListBean, BaseViewHolder> {
    private int selectedPosition = 0;

    /**
     * The list passed in becomes the adapter's data, and each row is inflated from
     * item_classify_right.
     */
    public ClassifyRightAdapter(List<ClassifyGoodsBean.ClassListBean> data) {
        super(R.layout.item_classify_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyGoodsBean.ClassListBean bean) {
        helper.setText(R.id.tv_classify_goods_name, bean.getGc_name());

        Glide.with(mContext)
                .load(bean.getIcon())
                .into((ImageView)helper.getView(R.id.iv_classify_goods));
    }



    public void setData(List<ClassifyGoodsBean> getmList) {
    }

}
