/*
 * Walks account flows through the app's screens: registering, logging out and logging in by
 * password and by SMS code, resetting a forgotten password, binding and logging in with WeChat,
 * the mine tab, messages, settings with avatar upload and update check, web pages and the help
 * centre. Screens are chained by taking the intent that one activity started, checked by
 * nextStarted, and building the next activity from it; results go back through receiveResult. SMS
 * codes, WeChat codes and login keys come from ShopServerSupport.server(). Every test starts with
 * an empty session because of loggedOut.
 */
package com.zenviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.smtt.sdk.WebView;
import com.zenviro.bean.Login;
import com.zenviro.net.myservice.HelpCenterActivity;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.net.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.Scanner;

import app.config.ApiUrls;
import app.session.UserSession;
import okhttp3.OkHttpClient;

/**
 * Log in, register, forgotten password, WeChat, the mine tab, messages,
 * settings, web pages and the help centre, through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ShopTestBase {
    static {
        // Runs once, when the class is initialised, before any test of this class.
        ShopServerSupport.start();
    }

    @Before
    public void loggedOut() {
        // UserSession is reached through static calls, so a login from one test would stay visible
        // in the next. Clearing it here gives each test a logged-out start, and tests that need a
        // member call logIn.
        UserSession.clearUserInfo();
    }

    @Test
    public void newUserRegistersLogsOutAndLogsInByPasswordAndBySmsCode() throws Exception {
        // The mine tab of a logged-out user leads to the login screen, which opens register.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A logged-out tap on the mine tab opens login with fragment_id 4. After registering,
        // login is expected to start HomeActivity with index 4, which is checked further down.
        tap(home, R.id.rb_home_mine);
        Intent toLogin = nextStarted(home, LoginActivity.class);
        assertEquals(4, toLogin.getIntExtra("fragment_id", -1));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        tap(login, R.id.tv_user_register);
        Intent toRegister = nextStarted(login, RegisterActivity.class);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        // Register checks its fields in order: an empty phone, a malformed phone, mismatched
        // passwords, then the unchecked agreement. Each refusal is a toast that is asserted right
        // after the tap.
        tap(register, R.id.btn_register);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.ed_phone, "1360000");
        tap(register, R.id.btn_register);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        String phone = "13600000000";
        type(register, R.id.ed_phone, phone);
        tap(register, R.id.tv_verification_code);
        waitToast("发送成功");
        // The code typed is the one the server issued for this phone.
        type(register, R.id.ed_verification_code, ShopServerSupport.server().smsCode(phone));
        type(register, R.id.ed_password, "abc123");
        type(register, R.id.ed_password_confirm, "abc124");
        tap(register, R.id.btn_register);
        assertEquals("输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.ed_password_confirm, "abc123");
        tap(register, R.id.btn_register);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        tap(register, R.id.cb_agree);
        // The app's request log shows that the password and code go in a form body, not in a URL.
        List<String> requestLog = new CopyOnWriteArrayList<>();
        // A java.util.logging handler that keeps each record's message; it is attached below to
        // the logger named after OkHttpClient.
        Handler logLines = new Handler() {
            @Override public void publish(LogRecord record) { requestLog.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger okHttp = Logger.getLogger(OkHttpClient.class.getName());
        // Turning off parent handlers keeps the captured lines from also printing, and INFO lets
        // them through. The three settings are undone after the register call, so later tests see
        // the logger as before.
        okHttp.setUseParentHandlers(false);
        okHttp.setLevel(Level.INFO);
        okHttp.addHandler(logLines);
        tap(register, R.id.btn_register);
        ShopServerSupport.waitFor(() -> register.isFinishing());
        okHttp.removeHandler(logLines);
        okHttp.setLevel(null);
        okHttp.setUseParentHandlers(true);
        // matches must cover the whole line, so any query string after login/register would make
        // it fail. That shows the password and code were not put in the URL. The log is included
        // in the failure message.
        assertTrue(requestLog.toString(), requestLog.stream().anyMatch(l -> l.matches("--> POST \\S*/login/register")));
        assertNotNull(UserSession.getUserInfo().getKey());
        assertEquals("user0000", UserSession.getUserInfo().getUsername());
        // Register's result code is handed back to login, as the framework would do on return, and
        // login then starts HomeActivity with index 4.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        assertEquals(4, nextStarted(login, HomeActivity.class).getIntExtra("index", -1));

        // Log out from the settings.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Signing out clears the session and starts login, which the next line builds from the
        // recorded intent.
        tap(setting, R.id.tv_sign_out);
        assertNull(UserSession.getUserInfo());
        login = Robolectric.buildActivity(LoginActivity.class, nextStarted(setting, LoginActivity.class)).setup().get();

        // A wrong password is answered by the server and shown; the right one logs in.
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_password, "abc999");
        tap(login, R.id.btn_login);
        // The server judges the password, so the toast comes after the reply and is awaited
        // instead of being read at once.
        waitToast("密码错误");
        assertNull(UserSession.getUserInfo());
        type(login, R.id.ed_password, "abc123");
        tap(login, R.id.btn_login);
        ShopServerSupport.waitFor(() -> UserSession.getUserInfo() != null);
        assertEquals("user0000", UserSession.getUserInfo().getUsername());

        // By SMS code.
        UserSession.clearUserInfo();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This switches login to SMS mode, in which ed_password takes the code.
        tap(login, R.id.tv_login_type);
        type(login, R.id.ed_phone, phone);
        tap(login, R.id.tv_code);
        waitToast("发送成功");
        // Picks a code that surely differs from the real one: 111111 if the server's code happens
        // to be 000000, otherwise 000000.
        type(login, R.id.ed_password, "000000".equals(ShopServerSupport.server().smsCode(phone)) ? "111111" : "000000");
        tap(login, R.id.btn_login);
        waitToast("验证码错误");
        type(login, R.id.ed_password, ShopServerSupport.server().smsCode(phone));
        tap(login, R.id.btn_login);
        ShopServerSupport.waitFor(() -> UserSession.getUserInfo() != null);
        assertEquals("user0000", UserSession.getUserInfo().getUsername());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_pw);
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class,
                nextStarted(login, ForgetPassActivity.class)).setup().get();
        tap(forget, R.id.btn_confirm);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        String phone = "13700000000";
        type(forget, R.id.ed_phone, phone);
        tap(forget, R.id.tv_verification_code);
        waitToast("发送成功");
        type(forget, R.id.ed_verification_code, ShopServerSupport.server().smsCode(phone));
        type(forget, R.id.ed_password, "222222");
        type(forget, R.id.ed_password_confirm, "222222");
        tap(forget, R.id.btn_confirm);
        ShopServerSupport.waitFor(() -> forget.isFinishing());
        // The toast is read only after the form has finished, which happens once the reset reply
        // has come back.
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_password, "111111");
        tap(login, R.id.btn_login);
        waitToast("密码错误");
        type(login, R.id.ed_password, "222222");
        tap(login, R.id.btn_login);
        ShopServerSupport.waitFor(() -> UserSession.getUserInfo() != null);
        assertEquals("buyer3", UserSession.getUserInfo().getUsername());
    }

    @Test
    public void weChatAnswerBindsTheMemberAndThenLogsItIn() throws Exception {
        String unionid = "wx-union-2";
        // An unbound WeChat account cannot log in.
        WXEntryActivity entry = weChatAnswers(ShopServerSupport.server().wxCode(unionid));
        // No member is bound to this unionid yet, so WXEntryActivity finishes with a toast and
        // leaves the session empty.
        ShopServerSupport.waitFor(() -> entry.isFinishing());
        assertEquals("该微信未绑定账号", ShadowToast.getTextOfLatestToast());
        assertNull(UserSession.getUserInfo());

        // Settings' WeChat row: the logged-in member binds the account.
        logIn("13900000000");
        // The same kind of answer, with a fresh code, binds the account while a member is logged
        // in, and settings then shows the bound state.
        WXEntryActivity bind = weChatAnswers(ShopServerSupport.server().wxCode(unionid));
        ShopServerSupport.waitFor(() -> bind.isFinishing());
        assertEquals("微信授权成功", ShadowToast.getTextOfLatestToast());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShopServerSupport.waitFor(() -> "已授权".equals(text(setting, R.id.tv_wx_auth)));

        // Logged out, the login screen's WeChat answer logs the member in.
        UserSession.clearUserInfo();
        // The login screen is built with fragment_id 0. After the WeChat login, the HomeActivity
        // intent is expected to carry index 0.
        Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("fragment_id", 0)).setup();
        WXEntryActivity wxLogin = weChatAnswers(ShopServerSupport.server().wxCode(unionid));
        ShopServerSupport.waitFor(() -> wxLogin.isFinishing());
        assertEquals("buyer2", UserSession.getUserInfo().getUsername());
        assertEquals(0, nextStarted(wxLogin, HomeActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void mineTabShowsNameOrderCountsGoodsAndItsShortcuts() throws Exception {
        logIn("13800000000");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("index", 4)).setup().get();
        // The name and the order counts arrive from the server after the screen is built, so they
        // are awaited before the counters are checked.
        ShopServerSupport.waitFor(() -> "小林".equals(text(home, R.id.tv_mine_name)));
        RecyclerView grid = home.findViewById(R.id.rv_person);
        ShopServerSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0
                && "1".equals(text(home, R.id.tv_evaluate_count)));
        // Each of the three order counters must be visible and read 1 for this member.
        for (int id : new int[]{R.id.tv_pay_count, R.id.tv_send_count, R.id.tv_receive_count}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
            assertEquals("1", text(home, id));
        }
        tap(home, R.id.iv_news);
        nextStarted(home, MyNewsActivity.class);
        tap(home, R.id.ll_help_center);
        nextStarted(home, HelpCenterActivity.class);
        tap(home, R.id.ll_customer_service);
        // Each shortcut is checked by the class its intent targets, and the customer-service page
        // also by its title extra.
        assertEquals("我的客服", nextStarted(home, TencentX5WebActivity.class).getStringExtra("title"));
    }

    @Test
    public void messagesListShowsTheMembersMessages() throws Exception {
        logIn("13800000000");
        MyNewsActivity news = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.rv_my_news);
        // Waits for exactly three rows, the messages the server holds for this member.
        ShopServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        StringBuilder shown = new StringBuilder();
        // collectTexts appends every TextView's text depth-first, so the check finds the message
        // whatever view in the row holds it.
        collectTexts(list, shown);
        assertTrue(shown.toString(), shown.toString().contains("您的订单已发货，请注意查收。"));
    }

    @Test
    public void settingsChangeNameAndAvatarCheckForUpdateAndOpenThePages() throws Exception {
        String key = logIn("13900000000");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The name field is filled from the server, so it is awaited before it is edited.
        ShopServerSupport.waitFor(() -> "小周".equals(text(setting, R.id.et_name)));

        // Avatar: the picker answers with a photo, which is uploaded; then the name is saved too.
        tap(setting, R.id.rl_head);
        // The avatar row starts the picker for a result. Its intent is kept so the picked photo
        // can be delivered against that request.
        Intent picker = shadowOf(setting).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A tiny file is written so the picker result has a real path to point at.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Both the path and the Android Q path point at the same file, so whichever one the app
        // reads, the upload finds it.
        media.setAndroidQToPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        type(setting, R.id.et_name, "周周");
        int uploaded = setting.getResources().getColor(R.color.text_red_title);
        // The test treats the head label turning the red title colour as the sign that the upload
        // finished, and saves only after that.
        ShopServerSupport.waitFor(() -> ((TextView) setting.findViewById(R.id.tv_head)).getCurrentTextColor() == uploaded);
        tap(setting, R.id.tv_save);
        waitToast("修改成功");
        // The member is read back over HTTP to check that the new name and an uploaded avatar path
        // were both stored.
        String member = get(ApiUrls.mobileBase + "member/index?key=" + key);
        assertTrue(member, member.contains("\"member_name\":\"周周\"") && member.contains("uploads/evaluate/"));

        // Update check: the server's version file is newer than the app.
        tap(setting, R.id.rl_version);
        ShopServerSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("新版本：修复已知问题，优化购物体验。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // 立即更新 downloads the APK and hands it to the installer, for a user who allows installs.
        shadowOf(setting.getPackageManager()).setCanRequestPackageInstalls(true);
        // The shadow package manager has just been told installs are allowed, and this positive
        // button starts the download.
        ShopApiCalls.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // peek looks at the next started activity without taking it, so the wait can repeat; the
        // installer intent is then taken off the queue.
        ShopServerSupport.waitFor(() -> Intent.ACTION_VIEW.equals(shadowOf(setting).peekNextStartedActivity().getAction()));
        Intent installer = shadowOf(setting).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        // The APK is handed over as a content URI from the app's FileProvider, with the
        // package-archive MIME type.
        assertEquals("com.zenviro.net.fileprovider", installer.getData().getAuthority());

        // Account security, agreement and privacy pages open on the server's pages.
        assertPageOpens(setting, R.id.rl_set_security, "周周");
        assertPageOpens(setting, R.id.rl_agreement, "用户协议");
        assertPageOpens(setting, R.id.rl_privacy, "隐私政策");
    }

    @Test
    public void helpCentreListsItsCategoriesAndOpensAnArticle() throws Exception {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.rv_help_center);
        // The server has two help categories, and the first row's grid holds that category's
        // article titles.
        ShopServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        GridLayout titles = list.getChildAt(0).findViewById(R.id.gl_title_list);
        String title = ((TextView) titles.getChildAt(0)).getText().toString();
        ShopApiCalls.tap(titles.getChildAt(0));
        Intent toArticle = nextStarted(help, TencentX5WebActivity.class);
        // The article keeps the tapped title, and the page the server returns has that same title
        // element.
        assertEquals(title, toArticle.getStringExtra("title"));
        TencentX5WebActivity page = Robolectric.buildActivity(TencentX5WebActivity.class, toArticle).setup().get();
        String url = ((WebView) page.findViewById(R.id.web_view)).getUrl();
        assertEquals(toArticle.getStringExtra("url"), url);
        assertTrue(get(url).contains("<title>" + title + "</title>"));
    }

    // ------------------------------------------------------------------ helpers

    private static String logIn(String mobile) {
        // Takes a key straight from the server and stores it in the session, so tests about other
        // screens skip the login screen.
        String key = ShopServerSupport.server().loginKey(mobile);
        UserSession.setUserInfo(new Login.UserInfoDTO(mobile, 0, key));
        return key;
    }

    /** WeChat hands its SendAuth answer to the app's WXEntryActivity, as the SDK's channel sends it. */
    private static WXEntryActivity weChatAnswers(String code) {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the SendAuth response WeChat would return. Its code comes from the server's
        // wxCode, and errCode 0 marks success.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key goes into the same bundle as the response. MMessageActV2.send then starts
        // the target activity, which Robolectric records instead of launching, so the next line
        // can take that intent.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    private static void assertPageOpens(Activity from, int row, String shown) throws Exception {
        tap(from, row);
        Intent intent = nextStarted(from, TencentX5WebActivity.class);
        TencentX5WebActivity page = Robolectric.buildActivity(TencentX5WebActivity.class, intent).setup().get();
        String url = ((WebView) page.findViewById(R.id.web_view)).getUrl();
        assertEquals(intent.getStringExtra("url"), url);
        assertTrue(get(url).contains(shown));
    }

    private static Intent nextStarted(Activity from, Class<?> expected) {
        // This takes the intent off the shadow's queue, so a given start can be checked only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void tap(Activity activity, int id) throws Exception {
        ShopApiCalls.tap(activity.findViewById(id));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) throws Exception {
        ShopServerSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String get(String url) throws Exception {
        // The \A delimiter makes Scanner return the whole stream as one token. An empty body makes
        // next throw NoSuchElementException.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // TextView subclasses such as EditText count as text, ViewGroups are searched recursively,
        // and any other view adds nothing.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
