/*
 * Attaches the fifteen annotated fields of SetLoginPassWordActivity to views found by id under a
 * source view. It also routes taps on tv_verification_code and btn_submit to the activity's
 * onViewClicked. The two clickable views are kept in their own fields, so unbind can remove their
 * listeners after it nulls the activity fields. Each required lookup throws when the id is missing
 * or the view has another type.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetLoginPassWordActivity_ViewBinding implements Unbinder {
  private SetLoginPassWordActivity target;

  /**
   * Held so unbind can detach the click listener from tv_verification_code even after the
   * activity's own field has been cleared.
   */
  private View verificationCodeView;
  private View submitView;

  @UiThread
  public SetLoginPassWordActivity_ViewBinding(SetLoginPassWordActivity target) {
    // Uses the window's decor view, so the activity's content must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPassWordActivity_ViewBinding(SetLoginPassWordActivity target, View source) {
    this.target = target;

    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.ivPhotoClose = Utils.findRequiredViewAsType(source, R.id.iv_photo_close, "field 'ivPhotoClose'", ImageView.class);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.ivYzm = Utils.findRequiredViewAsType(source, R.id.iv_yzm, "field 'ivYzm'", ImageView.class);
    target.edVerificationCode = Utils.findRequiredViewAsType(source, R.id.ed_verification_code, "field 'edVerificationCode'", EditText.class);
    // Found as a plain View first because it needs both a cast for the field and a listener; the
    // description names the field and the method, so a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'onViewClicked'");
    target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    verificationCodeView = view;
    // DebouncingOnClickListener drops clicks until the main thread runs its posted reset, so a
    // rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clYzm = Utils.findRequiredViewAsType(source, R.id.cl_yzm, "field 'clYzm'", ConstraintLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.clSetPw = Utils.findRequiredViewAsType(source, R.id.cl_set_pw, "field 'clSetPw'", ConstraintLayout.class);
    target.ivCodeOne = Utils.findRequiredViewAsType(source, R.id.iv_code_one, "field 'ivCodeOne'", ImageView.class);
    target.edPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.ed_password_confirm, "field 'edPasswordConfirm'", EditText.class);
    target.clSetPwAgain = Utils.findRequiredViewAsType(source, R.id.cl_set_pw_again, "field 'clSetPwAgain'", ConstraintLayout.class);
    // The view local is reused for the second clickable view after the first one has been stored
    // in verificationCodeView.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLoginPassWordActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhone = null;
    target.edPhone = null;
    target.ivPhotoClose = null;
    target.clPhone = null;
    target.ivYzm = null;
    target.edVerificationCode = null;
    target.tvVerificationCode = null;
    target.clYzm = null;
    target.ivCode = null;
    target.edPassword = null;
    target.clSetPw = null;
    target.ivCodeOne = null;
    target.edPasswordConfirm = null;
    target.clSetPwAgain = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer hold a callback into the released activity.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
