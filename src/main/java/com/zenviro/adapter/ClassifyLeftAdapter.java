/*
 * Lists category names in the left column of a classification screen and marks one row as
 * selected. The selected row gets a white background and a visible side indicator, and every other
 * row gets a grey background with the indicator hidden.
 */
package com.zenviro.adapter;

import android.graphics.Color;

import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//只要类型的适配器 item_classify_left
public class ClassifyLeftAdapter extends BaseQuickAdapter<ClassifyGoodsBean.ClassListBean, BaseViewHolder> {
    /**
     * During binding this is compared against each row's adapter position, and it defaults to the
     * first row.
     */
    private int selectedPosition = 0;// 选中的位置

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The setter only stores the index. Rows repaint to match once they are rebound, for example
     * after the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectPos) {
        this.selectedPosition = selectPos;
    }

    public ClassifyLeftAdapter(List<ClassifyGoodsBean.ClassListBean> data) {
        super(R.layout.item_classify_left, data);
    }
    //设置item的选中事件
    @Override
    protected void convert(BaseViewHolder helper, ClassifyGoodsBean.ClassListBean bean) {

        if (selectedPosition == helper.getAdapterPosition()){//选中的position == 正在回收的item的position
            helper.setVisible(R.id.view_left_bg, true);//左侧标示出现
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            helper.itemView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            helper.setVisible(R.id.view_left_bg, false);//左侧标示消失
        }
        helper.setText(R.id.tv_left_type, bean.getGc_name());//赋值
    }
}
