/*
 * Resets a password in two requests through ResgiterVm. Tapping the captcha text checks the phone
 * and asks for an SMS code. Tapping confirm checks every field and sends the phone, the new
 * password and the code. A get_sms_captcha reply disables the captcha text and starts a countdown
 * thread, which posts to a main-thread Handler that updates the text and finally re-enables it. A
 * find_password reply closes the screen, and onDestroy stops the thread and drops queued messages.
 */
package com.zenviro.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.ToastUtils;

import com.zenviro.base.Screen;
import com.zenviro.viewmodel.childviewmodel.mall.ResgiterVm;
import com.zenviro.widget.StatusBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：手机号 + 短信验证码 + 新密码
 */
public class ForgetPassActivity extends Screen implements View.OnClickListener {
  /**
   * SMS code type for resetting a password (1 register, 2 login).
   */
  private static final int SMS_TYPE_FIND_PASSWORD = 3;
  private static final int WHAT_COUNTDOWN = 2;//倒计时
  private static final int WHAT_RESET_CAPTCHA = 3;//重置验证码按钮
  private EditText phoneEdit;
  private EditText codeEdit;
  private EditText passwordEdit;
  private EditText confirmEdit;
  private TextView captchaText;
  private Button confirmButton;
  private ResgiterVm registerVm;
  /**
   * Filled by checkPhone and checkAll and read when a request is sent, so each send uses the
   * latest trimmed input.
   */
  private String phone, smsCode, password, confirmPassword;
  private int countdown = 60;
  private Handler handler;
  private Thread countdownThread;

  @Override
  protected void initViews() {
    super.initViews();
    setContentLayout(R.layout.activity_forget_pass);
    phoneEdit = (EditText) findViewById(R.id.ed_phone);
    codeEdit = (EditText) findViewById(R.id.ed_verification_code);
    passwordEdit = (EditText) findViewById(R.id.ed_password);
    confirmEdit = (EditText) findViewById(R.id.ed_password_confirm);
    captchaText = (TextView) findViewById(R.id.tv_verification_code);
    confirmButton = (Button) findViewById(R.id.btn_confirm);
    setTitleText("忘记密码");
    StatusBarHelper.setStatusBarPadding(this, toolbar);
    StatusBarHelper.setLightStatusBar(this);
  }

  @Override
  protected void onAfterInit() {
    super.onAfterInit();
    captchaText.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    super.initData();
    // Created without a Looper argument, so it binds to the thread running initData, the main
    // thread, and handleMessage may touch captchaText.
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == WHAT_RESET_CAPTCHA) {
          captchaText.setText("获取验证码");
          captchaText.setClickable(true);
        } else if (msg.what == WHAT_COUNTDOWN) {
          captchaText.setText(msg.obj + " 秒");
        }
      }
    };
    registerVm = getViewModel(ResgiterVm.class);
    observeViewModel(registerVm);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_confirm:
        if (checkAll()) {
          showLoading(true, "提交中...");
          registerVm.findPassword(phone, password, smsCode);
        }
        break;
      case R.id.tv_verification_code:
        if (checkPhone()) {
          showLoading(true, "");
          registerVm.loadSmsCode(phone, SMS_TYPE_FIND_PASSWORD);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Stops at the first failure so only one toast shows: phone, code, then password.
   */
  private boolean checkAll() {
    // checkPhone also stores the phone field that the request uses.
    if (!checkPhone()) return false;
    smsCode = codeEdit.getText().toString().trim();
    if (TextUtils.isEmpty(smsCode)) {
      ToastUtils.showToast("请输入验证码");
      return false;
    }
    password = passwordEdit.getText().toString().trim();
    confirmPassword = confirmEdit.getText().toString().trim();
    if (TextUtils.isEmpty(password)) {
      ToastUtils.showToast("请输入新密码");
      return false;
    }
    // Both sides are trimmed first, so trailing spaces in either box do not cause a mismatch.
    if (!password.equals(confirmPassword)) {
      ToastUtils.showToast("输入的密码不一致");
      return false;
    }
    return true;
  }

  private boolean checkPhone() {
    phone = phoneEdit.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showToast("请输入手机号码");
      return false;
    }
    return true;
  }

  @Override
  protected void onObjectResponse(String responCode, String responType, Object data) {
    super.onObjectResponse(responCode, responType, data);
    hideLoading();
    if (responType.equals("find_password")) {
      ToastUtils.showToast("密码修改成功，请重新登录");
      finish();
    }
    // A separate if, not else-if; a reply matches at most one of the two types.
    if (responType.equals("get_sms_captcha")) {
      // Falls back to 60 seconds if the reply is not JSON or lacks sms_time; a reply with sms_time
      // 90 counts down from 90.
      int sms_time = 60;
      try {
        JSONObject object = new JSONObject(data.toString());
        sms_time = object.getInt("sms_time");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      ToastUtils.showToast("发送成功");
      // Stays unclickable until the handler's reset message, so repeated taps cannot request
      // another code during the countdown.
      captchaText.setClickable(false);
      startCountdown(sms_time);
    }
  }

  @Override
  protected void onStringResponse(String responCode, String responType, String message) {
    super.onStringResponse(responCode, responType, message);
    hideLoading();
    // A failed code request leaves the captcha text clickable, so the user can retry.
    ToastUtils.showToast(message);
  }

  /**
   * A background thread posts one message per second, then resets the captcha button.
   */
  private void startCountdown(final int sms_time) {
    // With sms_time 3 the thread posts 3, 2 and 1 a second apart, then posts the reset after the
    // last sleep, so the text runs 3 秒, 2 秒, 1 秒 and back to 获取验证码.
    countdown = sms_time;
    countdownThread = new Thread(new Runnable() {
      @Override
      public void run() {
        while (countdown > 0) {
          try {
            postMessage(countdown, WHAT_COUNTDOWN);
            countdown--;
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            return;
          }
        }
        postMessage(countdown, WHAT_RESET_CAPTCHA);
      }
    });
    countdownThread.start();
  }

  @Override
  protected void onDestroy() {
    if (countdownThread != null) {
      countdownThread.interrupt();
    }
    if (handler != null) {
      // A null token removes every pending message, so no update reaches the views after destroy.
      handler.removeCallbacksAndMessages(null);
    }
    super.onDestroy();
  }

  /**
   * handler must already exist, so this may only run after initData.
   */
  protected void postMessage(Object result, int what) {
    Message msg = new Message();
    msg.what = what;
    msg.obj = result;
    handler.sendMessage(msg);
  }
}
