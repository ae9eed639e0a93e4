/*
 * Runs a login screen that takes a phone number with either a password or an SMS code, and can
 * also start QQ or WeChat authorization. initViews finds the views, initData builds the countdown
 * Handler and the view model, and onAfterInit attaches the listeners, so each step relies on the
 * one before it. Clicks go through onClick to LoginVm, and results come back in onObjectResponse
 * and onStringResponse. A successful login stores the user in UserSession, then either reopens
 * HomeActivity at the requested fragment or just closes. A background thread drives the SMS resend
 * countdown by posting messages to the Handler, and the static instance and fragmentId let other
 * code close this screen or read the fragment it was opened for.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zenviro.base.Screen;
import com.zenviro.bean.Login.UserInfoDTO;
import com.zenviro.viewmodel.childviewmodel.mall.LoginVm;

import app.click.DebouncedClickListener;
import app.session.UserSession;
import app.share.ShareListener;
import app.util.ActivityStack;
import app.util.ToastUtils;
import app.util.WeChatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every view registered with this listener; the forgot-password link is the
 * only view here given its own debounced listener.
 */
public class LoginActivity extends Screen implements View.OnClickListener {

    ImageView ivEye;
    private ImageView ivLogo;
    TextView tvRegister;
    private EditText etPhone, etPassword;
    private Button btnLogin;
    /**
     * Trimmed field text, refreshed by refreshLoginButton, validateInput and the tv_code click;
     * onClick sends these values to the view model right after validateInput reloads them.
     */
    private String phone, password;
    /**
     * Whether the password field shows plain text; it is toggled together with ivEye's selected
     * state.
     */
    private boolean passwordVisible = false;
    /**
     * Holds the fragment_id from the starting intent, or -1 when the intent has none. With -1, no
     * HomeActivity is reopened after login, and sending a WeChat request closes this screen.
     */
    private static int fragmentId = 0;
    private ImageView ivClose;
    private LoginVm viewModel;
    private ConstraintLayout clPassword;
    private TextView tvCode, tvLoginType;
    /**
     * Seconds left in the SMS countdown; startCountdown sets it, and countdownThread decrements
     * it.
     */
    private int countdown = 60;
    /**
     * Message codes that the countdown thread posts to handler: a tick carries the remaining
     * seconds in obj, and finished resets tv_code.
     */
    private static final int WHAT_COUNTDOWN_TICK = 1;
    private static final int WHAT_COUNTDOWN_FINISHED = 2;
    private Handler handler;
    /**
     * The thread running the current countdown; onDestroy interrupts it.
     */
    private Thread countdownThread;
    private ImageView ivQq;
    private ImageView ivWechat;
    private TextView tvForgetPw;

    /**
     * Returns the value read by the most recent initViews of any instance, since the field is
     * static.
     */
    public static int getFragmentId() {
        return fragmentId;
    }

    /**
     * Last created login screen, kept so finishLoginTask can close it from elsewhere. It is
     * cleared when that screen is destroyed.
     */
    private static LoginActivity instance;


    /**
     * Finishes every activity in this task and removes the task, instead of the default finish of
     * one screen.
     */
    @Override
    @MainThread
    public void onBackPressed() {
        finishAndRemoveTask();
    }

    /**
     * Scope string passed to tencent.login.
     */
    private String loginType = "all";
    private IWXAPI wxApi;
    private Tencent tencent;
    private IUiListener qqListener;

    /**
     * Clears UserSession first, so opening the login screen this way also signs the user out. For
     * any fragment_id other than -1, every activity in ActivityStack is finished and the intent
     * gets FLAG_ACTIVITY_NEW_TASK; with -1 the current stack is left alone.
     */
    public static void start2(Context context, int fragment_id) {
        UserSession.clearUserInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fragment_id", fragment_id);
        if (fragment_id != -1) {
            ActivityStack.getInstance().finishAll();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Does nothing when no login screen exists or the last one was destroyed, because onDestroy
     * nulls instance.
     */
    public static void finishLoginTask() {
        if (instance != null) {
            instance.finishAndRemoveTask();
        }

    }

    @Override
    protected void onDestroy() {
        // Clears instance only if it still points here, because a newer login screen may already
        // have replaced it.
        if (instance == this) {
            instance = null;
        }
        // Interrupting the thread and then dropping all queued messages stops pending ticks from
        // touching tvCode after destroy.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Set before anything else, so finishLoginTask can reach this screen as soon as it starts
        // building.
        instance = this;
        super.initViews();
        setContentView(R.layout.activity_login);
        // Defaults to -1 when the intent carries no fragment_id.
        fragmentId = getIntent().getIntExtra("fragment_id", -1);
        ivLogo = findViewById(R.id.iv_logo);
        etPhone = findViewById(R.id.ed_phone);
        etPassword = findViewById(R.id.ed_password);
        ivEye = findViewById(R.id.iv_eye);
        btnLogin = findViewById(R.id.btn_login);
        tvRegister = findViewById(R.id.tv_user_register);
        ivClose = findViewById(R.id.iv_close);
        clPassword = findViewById(R.id.cl_login_password);
        tvCode = findViewById(R.id.tv_code);
        tvLoginType = findViewById(R.id.tv_login_type);
        ivQq = findViewById(R.id.iv_qq);
        ivWechat = findViewById(R.id.iv_wechat);
        tvForgetPw = findViewById(R.id.tv_forget_pw);
        initWxApi();

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

    }

    /**
     * wxApi must exist and be registered before the iv_wechat click calls sendReq.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData() {
        super.initData();
        // The no-argument Handler binds to the looper of the thread running initData, so the
        // countdown thread can update tvCode only through it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what) {
                    // Undoes startCountdown: it restores the label and makes tv_code clickable
                    // again.
                    case WHAT_COUNTDOWN_FINISHED:
                        tvCode.setText("获取验证码");
                        tvCode.setSelected(false);
                        tvCode.setClickable(true);
                        break;
                    // obj is the remaining seconds sent by the countdown thread.
                    case WHAT_COUNTDOWN_TICK:
                        tvCode.setText(msg.obj + " 秒");
                        break;
                }
            }
        };
        viewModel = getViewModel(LoginVm.class);
        observeViewModel(viewModel);
    }

    /**
     * Changes only the button background; a click still goes through validateInput. Example: phone
     * "138" with password "  " trims to an empty password, so the default selector is shown.
     */
    private void refreshLoginButton() {
        phone = etPhone.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            btnLogin.setBackgroundResource(R.drawable.selector_login_btn_ok);
        } else {
            btnLogin.setBackgroundResource(R.drawable.selector_login_btn);
        }
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        ivLogo.setOnClickListener(this);
        etPhone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                refreshLoginButton();
                // Returning false leaves the key event unconsumed, so the field still handles the
                // typed key.
                return false;
            }
        });
        etPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                refreshLoginButton();
                return false;
            }
        });

        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivEye.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvLoginType.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivQq.setOnClickListener(this);

        tvForgetPw.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (validateInput()) {
                    showLoading(true, "登录中...");
                    // tvCode being visible marks SMS mode, where the password field holds the SMS
                    // code.
                    if (tvCode.getVisibility() == View.VISIBLE) {
                        viewModel.loginBySms(phone, password);
                    } else {
                        viewModel.loginByPassword(phone, password);
                    }
                }
                break;
            case R.id.iv_close:
                // Clears only the phone field.
                etPhone.setText("");
                break;

            case R.id.iv_eye:
                // HideReturnsTransformationMethod shows the text as typed, and
                // PasswordTransformationMethod masks it.
                if (!passwordVisible) {
                    ivEye.setSelected(true);
                    passwordVisible = true;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivEye.setSelected(false);
                    passwordVisible = false;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_logo:
                HomeActivity.start(this, -1);
                finishAndRemoveTask();
                // no break: falls through to the login type toggle
            case R.id.tv_login_type:
                // tvCode's visibility is the mode flag. GONE means password mode, so this switches
                // to SMS mode, and the else branch switches back. Both branches clear the field so
                // that a password is never sent as a code, or the reverse.
                if (tvCode.getVisibility() == View.GONE) {
                    etPassword.setText("");
                    etPassword.setHint("请输入验证码");
                    tvCode.setVisibility(View.VISIBLE);
                    clPassword.setVisibility(View.GONE);
                    tvLoginType.setText("帐号密码登录");
                } else {
                    etPassword.setText("");
                    etPassword.setHint("请输入密码");
                    tvCode.setVisibility(View.GONE);
                    clPassword.setVisibility(View.VISIBLE);
                    tvLoginType.setText("短信验证登录");
                }
                break;
            case R.id.iv_qq:
                // Checks for the QQ client before starting the SDK login; without it, only a toast
                // is shown.
                if (WeChatUtils.isQqInstalled(this)) {
                    loginWithQq();
                } else {
                    ToastUtils.showToast("您的设备未安装QQ客户端");
                }
                break;
            case R.id.iv_wechat:
                if (WeChatUtils.isWeChatInstalled(this)) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                    // With no fragment id, the screen closes right after the WeChat request is
                    // sent.
                    if (fragmentId == -1) {
                        finishAndRemoveTask();
                    }
                } else {
                    ToastUtils.showToast("您的设备未安装微信客户端");
                }
                break;
            case R.id.tv_code:
                // Reads the phone again so a code can be requested before any password is typed;
                // an empty phone shows a toast and returns before loading is shown.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入您的手机号");
                    return;
                }
                showLoading(true, "");
                viewModel.loadSmsCaptcha(phone, 2);
                break;
            case R.id.tv_user_register:
                // Uses request code 1; onActivityResult acts on result code 1 whatever the request
                // code was.
                startActivityForResult(new Intent(this, RegisterActivity.class), 1);
                break;
        }

    }

    /**
     * On completion, the token is stored on tencent before fetchQqUserInfo runs, because that
     * method builds its request from tencent.getQQToken(); reversing the two calls would query
     * with the old token.
     */
    private void loginWithQq() {
        final IUiListener listener = new ShareListener() {
            @Override
            public void onComplete(Object o) {
                //授权开始拉取数据
                JSONObject response = (JSONObject) o;
                saveQqLoginInfo(response);
                fetchQqUserInfo();
            }
        };
        tencent.login(this, loginType, listener);
    }

    /**
     * All three keys are read before anything is set, so a missing key throws first, and none of
     * openid, token or expiry is applied.
     */
    private void saveQqLoginInfo(JSONObject response) {
        try {
            String openid = response.getString("openid");
            String access_token = response.getString("access_token");
            String expiresIn = response.getString("expires_in");
            tencent.setAccessToken(access_token, expiresIn);
            tencent.setOpenId(openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the QQ profile using the token that saveQqLoginInfo stored; an error or a cancel
     * shows a toast.
     */
    private void fetchQqUserInfo() {
        QQToken mQQToken = tencent.getQQToken();
        UserInfo userInfo = new UserInfo(this, mQQToken);
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String nickname = jsonObject.getString("nickname");
                    String gender = jsonObject.getString("gender");
                    String qqHeadImg = jsonObject.getString("figureurl_qq_2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.showToast("获取用户QQ信息错误");
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast("取消获取用户QQ信息");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 11101 is forwarded to Tencent.onActivityResultData with qqListener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from any request reopens HomeActivity at fragmentId (unless it is -1) and
        // closes this screen.
        if (resultCode == 1) {
            if (fragmentId != -1) {
                HomeActivity.start(LoginActivity.this, fragmentId);
            }
            finish();
        }
    }

    @Override
    protected void onObjectResponse(String resCode, String eventCode, Object data) {
        super.onObjectResponse(resCode, eventCode, data);
        // Loading is hidden for every response before any event check.
        hideLoading();
        // Both login event codes carry username and key. If parsing fails, nothing is stored and
        // the screen stays open.
        if (eventCode.equals("index") || eventCode.equals("sms_logn")) {
            UserInfoDTO userInfoDTO = null;
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                String username = jsonObject.getString("username");
                String key = jsonObject.getString("key");
                userInfoDTO = new UserInfoDTO(username, 0, key);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            UserSession.setUserInfo(userInfoDTO);
            ToastUtils.showToast("登录成功");
            // A fragmentId of -1 only closes this screen; any other value reopens HomeActivity at
            // that fragment first.
            if (fragmentId != -1) {
                HomeActivity.start(LoginActivity.this, fragmentId);
            }
            finish();
        } else if (eventCode.equals("get_sms_captcha")) {
            // A malformed captcha response is only printed, and the toast and countdown still run.
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                int smsTime = jsonObject.getInt("sms_time");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtils.showToast("发送成功");
            // The countdown always starts at 60 seconds.
            startCountdown(60);
        }
    }

    @Override
    protected void onStringResponse(String resCode, String eventCode, String string) {
        super.onStringResponse(resCode, eventCode, string);
        // Every string response, whatever its event, hides loading and is shown as a toast.
        hideLoading();
        ToastUtils.showToast(string);
    }

    /**
     * Reloads phone and password from the fields, trimmed. The phone is checked first, so with
     * both fields empty only the phone message appears. In SMS mode an empty code gets the same
     * password message.
     */
    private boolean validateInput() {
        phone = etPhone.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入您的手机号");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * Disables tv_code, then ticks on a background thread. Example with 60: ticks show 60, 59 and
     * so on down to 1, each followed by a one-second sleep. Finished is posted after the last
     * sleep, about 60 seconds after the start.
     */
    private void startCountdown(final int smsTime) {
        tvCode.setClickable(false);
        countdown = smsTime;
        countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (countdown > 0) {
                    try {
                        sendHandlerMessage(countdown, WHAT_COUNTDOWN_TICK);
                        countdown -= 1;
                        Thread.sleep(1000);  //毫秒
                    } catch (InterruptedException e) {
                        // An interrupt from onDestroy ends the thread without posting finished.
                        return;
                    }
                }
                if (countdown <= 0) {
                    sendHandlerMessage(countdown, WHAT_COUNTDOWN_FINISHED);
                }
            }
        });
        countdownThread.start();
    }

    /**
     * Can be called from any thread; handleMessage runs on the handler's looper.
     */
    protected void sendHandlerMessage(Object data, int what) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = data;
        handler.sendMessage(msg);
    }
}
