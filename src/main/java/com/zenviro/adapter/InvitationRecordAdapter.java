/*
 * Shows one row per invited member from InvitationRecordBean: the member name, the join time as
 * the bean gives it, and an avatar loaded through Glide.
 */
package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.InvitationRecordBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvitationRecordAdapter extends BaseQuickAdapter<InvitationRecordBean.ListBean, BaseViewHolder> {
    public InvitationRecordAdapter(@Nullable List<InvitationRecordBean.ListBean> data) {
        super(R.layout.item_invitation_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvitationRecordBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getMember_name());
        helper.setText(R.id.tv_time, item.getMember_add_time());

        // A failed avatar load falls back to the generic head icon. The time string above is shown
        // without formatting.
        Glide.with(mContext)
                .load(item.getMember_avatar())
                .apply(new RequestOptions().error(R.drawable.icon_head))
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
