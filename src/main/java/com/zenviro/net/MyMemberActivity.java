/*
 * Member screen with a title toolbar, a list, an agreement checkbox and a protocol text. initViews
 * sets the layout and styles the toolbar and status bar. onAfterInit makes the toolbar's
 * navigation button act as back.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.click.DebouncedClickListener;
import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

/**
 * 我的会员
 */
public class MyMemberActivity extends Screen {
    @BindView(R.id.tv_title_subject)
    TextView tvTitleSubject;
    @BindView(R.id.tb_title_view)
    Toolbar tbTitleView;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @Override
    protected void initViews() {
        super.initViews();
        // Unlike the other screens here, this one calls setContentView directly, and it passes its
        // own tbTitleView field to the toolbar helper rather than the inherited toolbar.
        setContentView(R.layout.activity_my_member);
        StatusBarHelper.setupToolbar(this, tbTitleView);
        StatusBarHelper.setup(this);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // The navigation icon goes through onBackPressed, so leaving this way behaves the same as
        // the system back button.
        tbTitleView.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }


}
