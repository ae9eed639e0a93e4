/*
 * The fragment subscribes to EventBus in onActivityCreated and unsubscribes in onDestroyView, so
 * it only hears GoodsDetailsBean events while its view exists. An event posted before registration
 * is not delivered. Each event that is received runs on the main thread, builds the page address
 * and loads it into the bound WebView.
 */
package com.zenviro.frgment.commoditydetail;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;

import app.config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情 tab: the goods description page (AppConfig.productUrl + goods id) in an X5 WebView.
 * The goods id arrives with the GoodsDetailsBean that CommodityDetailsActivity posts on EventBus.
 */
public class GoodsDetailFragment extends BaseFragment {
    @BindView(R.id.web_view)
    WebView webView;

    public static GoodsDetailFragment newInstance() {
        return new GoodsDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // onActivityCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommodityApiEvent(GoodsDetailsBean event) {
        // Skips events that arrive with no bound view or without goods info.
        if (webView == null || event.getGoods_info() == null) {
            return;
        }
        // The id is appended with nothing in between, so goods id 42 loads productUrl followed by
        // 42.
        loadWebView(AppConfig.productUrl + event.getGoods_info().getGoods_id());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView(String url) {
        // The settings and the client are applied again on every event, before the page loads.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            // Links stay in this WebView instead of opening the phone's browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onActivityCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
