/*
 * Screen for setting a login password, with fields for the phone number, verification code,
 * password and password confirmation, plus a submit button. initViews sets the layout, status bar
 * and title, then binds the annotated views. onViewClicked receives taps from the two clickable
 * views. A submit tap shows a toast and reads none of the fields.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

import app.util.ToastUtils;

public class SetLoginPassWordActivity extends Screen {


  @BindView(R.id.iv_phone)
  ImageView ivPhone;
  @BindView(R.id.ed_phone)
  EditText edPhone;
  @BindView(R.id.iv_photo_close)
  ImageView ivPhotoClose;
  @BindView(R.id.cl_phone)
  ConstraintLayout clPhone;
  @BindView(R.id.iv_yzm)
  ImageView ivYzm;
  @BindView(R.id.ed_verification_code)
  EditText edVerificationCode;
  @BindView(R.id.tv_verification_code)
  TextView tvVerificationCode;
  @BindView(R.id.cl_yzm)
  ConstraintLayout clYzm;
  @BindView(R.id.iv_code)
  ImageView ivCode;
  @BindView(R.id.ed_password)
  EditText edPassword;
  @BindView(R.id.cl_set_pw)
  ConstraintLayout clSetPw;
  @BindView(R.id.iv_code_one)
  ImageView ivCodeOne;
  @BindView(R.id.ed_password_confirm)
  EditText edPasswordConfirm;
  @BindView(R.id.cl_set_pw_again)
  ConstraintLayout clSetPwAgain;
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  @Override
  protected void initViews() {
    super.initViews();
    setContentLayout(R.layout.activity_set_login_password);
    StatusBarHelper.setupToolbarPadding(this, toolbar);
    StatusBarHelper.setupStatusBar(this);
    setTitleText("设置登录密码");
    // Binding runs after setContentLayout because the lookups search views already in the window
    // and throw when an id is missing.
    ButterKnife.bind(this);
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @OnClick({ R.id.tv_verification_code, R.id.btn_submit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Only btn_submit has a case; a tap on tv_verification_code matches none and does nothing.
      case R.id.btn_submit:

        ToastUtils.showToast("确定");

        break;
    }
  }
}
