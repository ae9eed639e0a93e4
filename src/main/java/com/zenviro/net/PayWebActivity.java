/*
 * Runs a web checkout page in a WebView and turns the return from an external pay app into an
 * order check. start() passes the title, url, amount and order number, and initData loads the url
 * with a Referer header. The WebViewClient hands pay links to the system and loads every other
 * link in place with the same header. Following a pay link sets pendingPayReturn, so the next
 * onResume shows a dialog whose success button starts an order query through WebPayVm. An
 * 'order_qu' object response then shows either MemberDialogFragment or PayStateActivity, and any
 * string response closes the screen with a toast.
 */
package com.zenviro.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenviro.base.Screen;
import com.zenviro.bean.DaLiBaoBean;
import com.zenviro.dialog.MemberDialogFragment;
import com.zenviro.viewmodel.childviewmodel.mall.WebPayVm;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;
import app.config.ApiUrls;
import app.util.ToastUtils;
import app.util.WeChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayWebActivity extends Screen {

    private String pageTitle;
    private String url = "";
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Sent as the Referer header on the first load and on every in-page navigation.
     */
    private String referer = ApiUrls.mallHost;
    private WebPayVm webPayVm;
    /**
     * Set when the page follows a pay link. The next onResume clears it and shows the dialog
     * once.
     */
    private boolean pendingPayReturn = false;
    private String dataKey = "data";
    private TextView wechatSuccessView;
    private TextView wechatFailureView;
    /**
     * Order number from the Intent, used only for the order query started from the result dialog.
     */
    private String orderSn;
    private AlertDialog payDialog;
    private String payAmount;
    /**
     * Read from is_dalibao in the order response. It stays 0 until a response parses and keeps its
     * previous value when parsing fails.
     */
    private int isDaLiBao;

    public static void start(Context context,String title, String url, String pay_amount,String order_sn) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("pay_amount",pay_amount);
        intent.putExtra("order_sn",order_sn);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.webview_pay);
        ButterKnife.bind(this);
        this.webPayVm = getViewModel(WebPayVm.class);
        observeViewModel(webPayVm);
        pageTitle = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        payAmount = getIntent().getStringExtra("pay_amount");
        orderSn = getIntent().getStringExtra("order_sn");
        setTitleText(pageTitle);
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // The toolbar arrow steps back through web history first and closes the screen only when
        // there is no history left.
        toolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ensureStatePage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingPayReturn) {
            pendingPayReturn = false;
            // showPayResultDialog builds a new payDialog on each call, so it must run before
            // show() and before the window attributes are read.
            showPayResultDialog();
            payDialog.show();
            //设置对话框宽度
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = payDialog.getWindow().getAttributes();
            // Width is three quarters of the screen width, so a screen 1080 px wide gives 810 px.
            // The width is applied to the dialog's window after show().
            lp.width = (int) (display.getWidth() * 0.75);
            payDialog.getWindow().setAttributes(lp);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void ensureStatePage() {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", referer);
        WebSettings settings = mWebView.getSettings();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Either prefix counts as a pay link. The flag is set even when WeChat is not
                // installed, so in that case too the result dialog appears on the next resume.
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("shopapp://t.mall.example")) {
                    //设置为true，表示在支付完成后，回到本应用，需要查询订单状态
                    pendingPayReturn = true;
                    //跳转微信
                    if (WeChatUtils.isWeChatInstalled(PayWebActivity.this)) {
                        // The link is opened as an ACTION_VIEW Intent so that the installed app
                        // handling the scheme takes over. Returning true below keeps the WebView
                        // from loading the scheme itself.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtils.show("请下载安装最新版微信");
                    }
                    return true;
                }
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);
                // Other links are loaded here with the Referer header and true is returned,
                // because the WebView's own navigation would not add the custom header.
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops loading any page whose certificate check fails, instead of
                // proceeding.
                handler.cancel();
            }
        });
        mWebView.loadUrl(url, extraHeaders);
    }

    private void showPayResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_wechat_h5_pay, null);
        this.wechatSuccessView = mView.findViewById(R.id.tv_wechat_success);
        this.wechatFailureView = mView.findViewById(R.id.tv_wechat_failure);
        this.wechatSuccessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                payDialog.dismiss();
                webPayVm.loadOrderQuery(orderSn);
            }
        });
        this.wechatFailureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MyOrderActiviy.start(PayWebActivity.this, 1);
                payDialog.dismiss();
                finish();
            }
        });
        builder.setView(mView);
        payDialog = builder.create();
        // Back dismisses the dialog but a touch outside it does not, so a stray tap cannot skip
        // the choice.
        payDialog.setCancelable(true);
        payDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back follows the same rule as the toolbar arrow: web history first, then the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Expects data whose toString() is a JSON object holding an int is_dalibao.
        // {"is_dalibao":1} leads to the member dialog, and 0 leads to the success page.
        if (responType.equals("order_qu")){
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                isDaLiBao = jsonObject.getInt("is_dalibao");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isDaLiBao == 1){
                // Subscribers on the default EventBus are told through a DaLiBaoBean event. This
                // screen closes only when the dialog's confirm fires.
                EventBus.getDefault().post(new DaLiBaoBean());
                MemberDialogFragment.newInstance().setListener(new MemberDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm(String tag, String inputMsg) {
                        PayWebActivity.this.finish();
                    }
                }).show(getSupportFragmentManager(),"");
            }else {
                // The success page gets STATE_SUCCESS and the amount from the Intent. This screen
                // finishes so that back does not return to the web page.
                PayStateActivity.start(this, PayStateActivity.STATE_SUCCESS,payAmount);
                finish();
            }
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // Every string response, whatever its type, shows its message and ends the screen.
        ToastUtils.show(message);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (this.mWebView != null) {
            // The WebView is detached from its parent before it is stopped and destroyed. Any
            // exception from destroy() is swallowed so that super.onDestroy still runs.
            ViewParent parent = this.mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.mWebView);
            }
            this.mWebView.stopLoading();
            this.mWebView.getSettings().setJavaScriptEnabled(false);
            this.mWebView.clearHistory();
            this.mWebView.clearView();
            this.mWebView.removeAllViews();
            try {
                this.mWebView.destroy();
            } catch (Throwable th) {
            }
        }
        super.onDestroy();
    }
}
