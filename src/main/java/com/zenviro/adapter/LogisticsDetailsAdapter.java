/*
 * Draws a vertical tracking timeline with one row per delivery event: the event text and time, a
 * point icon, and line segments above and below. The row's position decides its styling. The event
 * at index 0 is highlighted in red, and the ends of the line are trimmed.
 */
package com.zenviro.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.SearchDeliverBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LogisticsDetailsAdapter extends BaseQuickAdapter<SearchDeliverBean.DeliverInfoBean, BaseViewHolder> {
    public LogisticsDetailsAdapter(@Nullable List<SearchDeliverBean.DeliverInfoBean> data) {
        super(R.layout.item_logistics_details, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchDeliverBean.DeliverInfoBean item) {
        // Layout position drives the styling. With three events, row 0 hides its top line, row 1
        // shows both lines and row 2 hides its bottom line.
        int position = helper.getLayoutPosition();
        ImageView ivPoint = (ImageView) helper.getView(R.id.iv_point);
        View viewLineTop = (View) helper.getView(R.id.view_line_top);
        TextView tvLogisticsState = (TextView) helper.getView(R.id.tv_logistics_state);
        TextView tvLogisticsTime = (TextView) helper.getView(R.id.tv_logistics_time);
        // Each view set in one branch is also set in the other, because recycled rows keep their
        // earlier settings.
        if (position == 0) {
            //第一个背景是不一样的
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
        if (position == getData().size() - 1) {//最后一个 bottom Gone
            helper.getView(R.id.view_line_bottom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_line_bottom).setVisibility(View.VISIBLE);
        }

        // A single event is both first and last, so both line segments are hidden. The top line
        // was already hidden by the first-row branch.
        if (getData().size() == 1) {//最后一个 bottom Gone
            helper.getView(R.id.view_line_bottom).setVisibility(View.GONE);
            helper.getView(R.id.view_line_top).setVisibility(View.GONE);

        }
        tvLogisticsState.setText(item.getContext());
        tvLogisticsTime.setText(item.getTime());

    }
}
