/*
 * Draws a vertical delivery timeline with one item_logistics_details row per tracking entry, each
 * showing its status text and time. The first row is highlighted with a red point and red text and
 * has no line above it. The last row has no line below it, so the connector lines join the points
 * into one continuous track.
 */
package com.zenviro.adapter;

import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.bean.SearchDeliverBean;
import com.zenviro.net.R;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<SearchDeliverBean.DeliverInfoBean, BaseViewHolder> {
    public LogisticsAdapter(@Nullable List<SearchDeliverBean.DeliverInfoBean> data) {
        super(R.layout.item_logistics_details, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchDeliverBean.DeliverInfoBean item) {
        int position = helper.getLayoutPosition();
        ImageView ivPoint = helper.getView(R.id.iv_point);
        View viewLineTop = helper.getView(R.id.view_line_top);
        TextView tvLogisticsState = helper.getView(R.id.tv_logistics_state);
        TextView tvLogisticsTime = helper.getView(R.id.tv_logistics_time);
        // Every branch sets both colors, the point image and the line visibility, because recycled
        // rows keep whatever the previous binding left.
        if (position == 0) {
            viewLineTop.setVisibility(View.GONE);
            ivPoint.setImageResource(R.drawable.layer_list_logistics_red_point);
            tvLogisticsState.setTextColor(Color.parseColor("#E02E2F"));
            tvLogisticsTime.setTextColor(Color.parseColor("#E02E2F"));
        } else {
            viewLineTop.setVisibility(View.VISIBLE);
            ivPoint.setImageResource(R.drawable.shape_logistics_point_bg);
            tvLogisticsState.setTextColor(Color.parseColor("#999999"));
            tvLogisticsTime.setTextColor(Color.parseColor("#999999"));
        }
        // With 3 entries, row 0 shows only the bottom line, row 1 shows both lines and row 2 shows
        // only the top line.
        if (position == getData().size() - 1) {
            helper.getView(R.id.view_line_bottom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_line_bottom).setVisibility(View.VISIBLE);
        }
        // With a single entry, both connector lines are hidden.
        if (getData().size() == 1) {
            helper.getView(R.id.view_line_bottom).setVisibility(View.GONE);
            helper.getView(R.id.view_line_top).setVisibility(View.GONE);
        }
        tvLogisticsState.setText(item.getContext());
        tvLogisticsTime.setText(item.getTime());
    }
}
