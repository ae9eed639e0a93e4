/*
 * Renders the left-hand category list of a classify screen and highlights one row, the one whose
 * adapter position equals selectedPosition. The highlight is decided only inside convert, so a
 * change of selection shows on a row only when that row is bound again.
 */
package com.zenviro.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.net.R;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<ClassifyGoodsBean.ClassListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public LeftAdapter(List<ClassifyGoodsBean.ClassListBean> data) {
        super(R.layout.item_classify_left, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassifyGoodsBean.ClassListBean item) {
        // Compares selectedPosition with helper.getAdapterPosition(); the matching row gets a white background, all
        // others #f7f7f7.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view_left_bg, true);
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            helper.setVisible(R.id.view_left_bg, false);
        }
        helper.setText(R.id.tv_left_type, item.getGc_name());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not notify the adapter, so callers must refresh the old and new rows for the highlight
     * to move.
     */
    public void setSelectedPosition(int selectPos) {
        this.selectedPosition = selectPos;
    }
}
