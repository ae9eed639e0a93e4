/*
 * Handles phone registration: it checks the form, sends the register request through a view model
 * and, on success, stores the returned user in the session and finishes with RESULT_REGISTERED.
 * The check methods store the trimmed field values in instance fields, and onClick then passes
 * those fields to the view model. Asking for an SMS code disables the code button and starts a
 * background thread. That thread posts countdown messages to a Handler, which updates the button
 * text on the thread that created the Handler. Replies come back through onObjectResponse (parsed
 * JSON) or onStringResponse (an error message shown as a toast), keyed by response type.
 */
package com.zenviro.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ApiUrls;
import app.session.UserSession;
import app.click.DebouncedClickListener;
import app.common.utils.tools.FormValidator;
import app.util.ToastUtils;

import com.zenviro.base.Screen;
import com.zenviro.bean.Login.UserInfoDTO;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.ResgiterVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends Screen implements View.OnClickListener {
  /**
   * Result code set just before finishing after a successful registration.
   */
  public static final int RESULT_REGISTERED = 1;
  private EditText phoneEdit;
  private EditText codeEdit;
  private EditText passwordEdit;
  private EditText confirmEdit;
  private TextView captchaText;
  private Button registerButton;
  private ImageView closeImage;
  private CheckBox agreeCheckBox;
  private TextView protocolText;
  private TextView privacyText;
  private ResgiterVm registerVm;
  /**
   * Filled as side effects of the check methods; onClick reads them right after checkAll or
   * checkPhone returns true.
   */
  private String phone, smsCode, password, confirmPassword;
  private static final int WHAT_COUNTDOWN = 2;//倒计时
  private static final int WHAT_RESET_CAPTCHA = 3;//重置验证码按钮
  /**
   * Replaced with the server-supplied length in startCountdown, then decremented once per second
   * by the countdown thread.
   */
  private int countdown = 60;
  private Handler handler;
  /**
   * Kept so onDestroy can interrupt a countdown that is still running.
   */
  private Thread countdownThread;


  @Override
  protected void initViews() {
    super.initViews();
    setContentLayout(R.layout.activity_register);
    phoneEdit = (EditText) findViewById(R.id.ed_phone);
    codeEdit = (EditText) findViewById(R.id.ed_verification_code);
    passwordEdit = (EditText) findViewById(R.id.ed_password);
    confirmEdit = (EditText) findViewById(R.id.ed_password_confirm);
    confirmEdit = (EditText) findViewById(R.id.ed_password_confirm);
    captchaText = (TextView) findViewById(R.id.tv_verification_code);
    closeImage = (ImageView) findViewById(R.id.iv_photo_close);
    registerButton = (Button) findViewById(R.id.btn_register);
    agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
    protocolText = (TextView) findViewById(R.id.tv_user_protocol);
    privacyText = (TextView) findViewById(R.id.tv_user_privacy);
    setTitleText("注册");
    StatusBarHelper.setStatusBarPadding(this, toolbar);
    StatusBarHelper.setLightStatusBar(this);
  }

  @Override
  protected void onAfterInit() {
    super.onAfterInit();
    captchaText.setOnClickListener(this);
    registerButton.setOnClickListener(this);
    closeImage.setOnClickListener(this);

    protocolText.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        Intent intentShop = new Intent(RegisterActivity.this, TencentX5WebActivity.class);
        intentShop.putExtra("title", "用户协议");
        intentShop.putExtra("url", ApiUrls.documentUrl);
        startActivity(intentShop);
      }
    });

    privacyText.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        Intent intentShop = new Intent(RegisterActivity.this, TencentX5WebActivity.class);
        intentShop.putExtra("title", "隐私政策");
        intentShop.putExtra("url", ApiUrls.privacyUrl);
        startActivity(intentShop);
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    //创建handler
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // A reset message restores the code button's text and makes it clickable again; a
        // countdown message shows msg.obj as seconds, for example 42 shows "42 秒".
        if (msg.what == WHAT_RESET_CAPTCHA) {
          captchaText.setText("获取验证码");
          captchaText.setSelected(false);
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
      case R.id.btn_register:
        // showLoading is paired with hideLoading in both response callbacks, so either kind of
        // reply dismisses it.
        if (checkAll()) {
          showLoading(true, "注册中...");
          registerVm.register(phone, password, confirmPassword, smsCode);
        }
        break;
      case R.id.iv_photo_close:
        phoneEdit.setText("");
        break;
      case R.id.tv_verification_code:
        if (checkPhone()) {
          registerVm.loadSmsCode(phone,1);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Checks run in order and stop at the first failure, so the user sees only one toast per tap,
   * for the earliest invalid field.
   */
  private boolean checkAll() {
    if (!checkPhone()) return false;
    if (!checkSmsCode()) return false;
    if (!checkPassword()) return false;
    if (!checkAgreement()) return false;
    return true;
  }

  private boolean checkPassword() {
    // Both values are trimmed before the emptiness and equality checks, so a password of only
    // spaces counts as empty.
    password = passwordEdit.getText().toString().trim();
    confirmPassword = confirmEdit.getText().toString().trim();
    if (TextUtils.isEmpty(password)) {
      ToastUtils.showToast("请输入密码");
      return false;
    }
    if (TextUtils.isEmpty(confirmPassword)) {
      ToastUtils.showToast("请再输入密码");
      return false;
    }
    if (!password.equals(confirmPassword)) {
      ToastUtils.showToast("输入的密码不一致");
      return false;
    }
    return true;
  }

  private boolean checkSmsCode() {
    smsCode = codeEdit.getText().toString().trim();
    if (TextUtils.isEmpty(smsCode)) {
      ToastUtils.showToast("请输入验证码");
      return false;
    }
    return true;
  }

  public boolean checkPhone() {
    phone = (phoneEdit.getText().toString().trim());
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showToast("请输入手机号码");
      return false;
    }
    // The value is passed to FormValidator.validate under the label "手机号码"; a false result rejects
    // the phone without a toast from this method.
    HashMap<String, String> check = new HashMap<>();
    check.put("手机号码", phone);
    if (!FormValidator.validate(check, this)) return false;
    return true;
  }

  private boolean checkAgreement() {
    if (!agreeCheckBox.isChecked()) {
      ToastUtils.showToast("请勾选用户协议");
      return false;
    }
    return true;
  }

  @Override
  protected void onObjectResponse(String responCode, String responType, Object data) {
    super.onObjectResponse(responCode, responType, data);
    // Called before the type check, so any reply, including unrelated types, hides the loading
    // dialog.
    hideLoading();
    if (responType.equals("register")) {
      // If parsing throws, the trace is printed and userInfoDTO stays null, yet it is still stored
      // and the success path continues.
      UserInfoDTO userInfoDTO = null;
      try {
        JSONObject object = new JSONObject(data.toString());
        String username = object.getString("username");
        int userid = object.getInt("userid");
        String key = object.getString("key");
        userInfoDTO = new UserInfoDTO(username, userid, key);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      UserSession.setUserInfo(userInfoDTO);
      ToastUtils.showToast("注册成功");
      setResult(RESULT_REGISTERED);
      finish();
    }
    //获取验证码
    if (responType.equals("get_sms_captcha")) {
      // Defaults to 0, so an unparsable reply leads to startCountdown(0), which skips the loop and
      // posts the reset at once.
      int sms_time = 0;
      try {
        JSONObject object = new JSONObject(data.toString());
        sms_time = object.getInt("sms_time");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      ToastUtils.showToast("发送成功");
      startCountdown(sms_time);
    }
  }

  @Override
  protected void onStringResponse(String responCode, String responType, String message) {
    super.onStringResponse(responCode, responType, message);
    hideLoading();
    if (responType.equals("register")) {
      ToastUtils.showToast(message);
    }
    if (responType.equals("get_sms_captcha")) {
      ToastUtils.showToast(message);
    }
  }

  /**
   * For sms_time 3, the thread posts 3, 2 and 1 about one second apart, then posts a reset with
   * countdown 0. The button stays unclickable and selected until that reset arrives.
   */
  private void startCountdown(final int sms_time) {
    captchaText.setClickable(false);
    captchaText.setSelected(true);
    countdown = sms_time;
    countdownThread = new Thread(new Runnable() {
      @Override
      public void run() {
        while (countdown > 0) {
          try {
            // Posted before the decrement, so the first value shown is the full server value.
            postMessage(countdown, WHAT_COUNTDOWN);
            countdown--;
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            // An interrupt ends the thread without posting a reset, leaving the button disabled.
            return;
          }
        }
        if (countdown <= 0) {
          postMessage(countdown, WHAT_RESET_CAPTCHA);
        }
      }
    });
    countdownThread.start();
  }

  @Override
  protected void onDestroy() {
    // Interrupting wakes the thread from sleep so it exits, and clearing the handler drops any
    // updates still queued for views that are being destroyed.
    if (countdownThread != null) {
      countdownThread.interrupt();
    }
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    super.onDestroy();
  }

  /**
   * Needs the handler created in initData; it sends one new Message per call.
   */
  protected void postMessage(Object result, int what) {
    Message msg = new Message();
    msg.what = what;
    msg.obj = result;
    handler.sendMessage(msg);
  }
}
