/*
 * Shows a verification screen with two clickable options bound by Butter Knife, where the card
 * option opens IDCardAuthActivity.
 */
package com.zenviro.net;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

public class RealNameAuthActivity extends Screen {
  @BindView(R.id.iv_top)
  ImageView ivTop;
  @BindView(R.id.tv_wechat)
  TextView tvWechat;
  @BindView(R.id.tv_card)
  TextView tvCard;

  @Override
  protected void initViews() {
    super.initViews();
    setContentLayout(R.layout.activity_realname_auth);
    setTitleText("实名认证");
    StatusBarHelper.setStatusBarPadding(this, toolbar);
    StatusBarHelper.setLightStatusBar(this);
    // Binding runs after setContentLayout so the annotated views exist in the hierarchy.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tv_wechat, R.id.tv_card})
  public void onViewClicked(View view) {
    // The tv_wechat click reaches this method too, but only the card id starts an activity.
    if (view.getId() == R.id.tv_card) {
      startActivity(new Intent(this, IDCardAuthActivity.class));
    }
  }

}
