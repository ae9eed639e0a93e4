/*
 * Shows an order's details with a row of four round avatar views in pileView. initViews sets the
 * layout and binds the views, and initData then calls ensureStatePage to rebuild that row.
 */
package com.zenviro.net;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenviro.base.Screen;
import com.zenviro.image.CircleImageView;
import com.zenviro.widget.PileView;
import com.zenviro.widget.StatusBarHelper;

import app.util.ToastUtils;

public class AssembleOrderDetailsActivity extends Screen {
    @BindView(R.id.pile_view)
    PileView pileView;
    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_assemble_order_details);
        StatusBarHelper.initToolbar(this,toolbar);
        StatusBarHelper.initStatusBar(this);
        setTitleText("订单详情");
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        ensureStatePage();
    }


    public void ensureStatePage() {
        // Cleared first so that repeated calls do not stack avatars.
        pileView.removeAllViews();
        int headNum = 4;
        for (int i = 0; i < headNum; i++) {
            // Inflated without attaching and added below; the cast requires the layout's root to
            // be a CircleImageView.
            CircleImageView circleImageView = (CircleImageView) LayoutInflater.from(this).inflate(R.layout.item_group_round_avert, pileView, false);
            // Only the fourth avatar, index 3, gets the icon and a click toast.
            if(i==3){
                circleImageView.setImageResource(R.drawable.icon_head_spot);
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("1");
                    }
                });
            }
            pileView.addView(circleImageView);
        }
    }
}
