package com.zenviro.adapter;

import android.widget.ImageView;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.zenviro.bean.InvitationRecordBean;
import com.zenviro.net.R;

import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Invitation rows show member name, join time and avatar, with icon_head as the placeholder image.
 */
public class InvitationRecordAdapter extends c_2<InvitationRecordBean.ListBean, f_2> {
    public InvitationRecordAdapter(@i0 List<InvitationRecordBean.ListBean> data) {
        super(R.layout.item_invitation_record, data);
    }

    @Override
    protected void a(@h0 f_2 helper, InvitationRecordBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getMember_name());
        // Join time is shown exactly as received, with no DateUtils formatting.
        helper.setText(R.id.tv_time, item.getMember_add_time());

        d_2.with(x)
                .load(item.getMember_avatar())
                .apply(new g_2().error(R.drawable.icon_head))
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
