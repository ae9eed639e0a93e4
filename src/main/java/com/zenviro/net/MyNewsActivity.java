/*
 * Shows the signed-in user's messages in a paged list and refreshes the stored user profile after
 * each page. initViews binds the views and obtains two view models, initData builds the list and
 * asks for page 1, and each pull-up on the refresh layout asks for the next page. Replies come
 * back through onObjectResponse and are routed by responType. A "message" reply appends its items
 * to the shared newsList and then asks the mall view model for "index" data. The "index" reply
 * saves the VIP flag and posts the user info on the EventBus, while text replies stop the spinner
 * and are shown as a toast.
 */
package com.zenviro.net;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zenviro.adapter.NewsAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.NewsBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.viewmodel.childviewmodel.mall.MyNewsVm;
import com.zenviro.viewmodel.childviewmodel.mall.MymallVm;
import com.zenviro.widget.StatusBarHelper;

import app.session.UserSession;

import app.util.PreferenceUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyNewsActivity extends Screen {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_my_news)
    RecyclerView rvMyNews;
    /**
     * Shared with newsAdapter, which is built on this same list, so appending here and then
     * calling notifyDataSetChanged is how each new page appears.
     */
    List<NewsBean> newsList;
    private NewsAdapter newsAdapter;
    /**
     * 1-based number of the most recently requested page; only the load-more listener advances it.
     */
    private int pageNo = 1;
    /**
     * Sent with every request and also used to detect the last page.
     */
    private int pageSize = 10;

    private MyNewsVm newsVm;
    private MymallVm mallVm;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_my_news);
        ButterKnife.bind(this);
        setTitleText("我的消息");
        StatusBarHelper.setupToolbar(this, toolbar);

        StatusBarHelper.setupStatusBar(this);
        newsVm = getViewModel(MyNewsVm.class);
        observeViewModel(newsVm);
        mallVm = getViewModel(MymallVm.class);
        observeViewModel(mallVm);
    }

    @Override
    protected void initData() {
        super.initData();
        newsList = new ArrayList<>();
        rvMyNews.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter(newsList);
        rvMyNews.setAdapter(newsAdapter);
        newsVm.loadMessages(pageNo, pageSize);
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // The list only grows by paging forward; it is never reloaded from page 1.
        refreshLayout.setEnableRefresh(false);//禁用下拉刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //请求数据 pageNo增加
                pageNo = pageNo + 1;
                newsVm.loadMessages(pageNo, pageSize);
            }
        });
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        refreshLayout.finishLoadMore();
        if (responType.equals("message")) {
            // data must be a List whose first element is this page's List of NewsBean; any other
            // shape fails on this cast or on get(0).
            List<NewsBean> temp = (List<NewsBean>) ((List<?>) data).get(0);
            if (temp.size() > 0) {
                newsList.addAll(temp);
            }
            //判断是否可以加载更多数据
            if (temp.size() < pageSize) {
                // A short page marks the end: with pageSize 10, a reply of 7 items turns load-more
                // off, while a full reply of 10 leaves it on even if nothing follows.
                refreshLayout.setNoMoreData(true);//禁用加载更多
            }
            newsAdapter.notifyDataSetChanged();
            // Each message page therefore also triggers an "index" request, whose reply is handled
            // in the branch below.
            mallVm.loadIndex(UserSession.getUserInfo().getKey());
        }
        if (responType.equals("index")) {
            UserInfo userInfo = (UserInfo) data;
            //将vip信息保存
            PreferenceUtils.saveInt("is_vip", userInfo.getMember_info().getIs_vip());
            EventBus.getDefault().post(userInfo);
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String data) {
        super.onStringResponse(responCode, responType, data);
        refreshLayout.finishLoadMore();
        ToastUtils.showToast(data);
    }
}
