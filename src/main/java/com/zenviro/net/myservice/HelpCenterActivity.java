/*
 * Asks once, on start, for the child classes of help article class 2 and lists them as categories.
 * classList is shared with HelpCenterAdapter, and each child_class_list reply replaces its
 * contents. Failures only show a toast.
 */
package com.zenviro.net.myservice;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.adapter.myservice.HelpCenterAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.myservice.ArticleVm;
import com.zenviro.widget.StatusBarHelper;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心: the help categories (article child classes), each with its article titles. A title
 * opens the article in TencentX5WebActivity (HelpCenterAdapter).
 */
public class HelpCenterActivity extends Screen {
    /**
     * Article class of the help centre; its child classes are the categories shown.
     */
    private static final int HELP_CENTER_AC_ID = 2;
    private RecyclerView rvHelpCenter;
    private HelpCenterAdapter adapter;
    /**
     * The adapter holds this same list, so changing it and calling notifyDataSetChanged updates
     * the screen.
     */
    private List<ArticleBean.ChildClassBean> classList;
    private ArticleVm articleVm;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_help_center);
        setTitleText("帮助中心");
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        rvHelpCenter = findViewById(R.id.rv_help_center);
        classList = new ArrayList<>();
        rvHelpCenter.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HelpCenterAdapter(classList, this);
        rvHelpCenter.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        articleVm = getViewModel(ArticleVm.class);
        observeViewModel(articleVm);
        showLoading(true, "");
        // The reply comes back under the tag child_class_list, or as a message to
        // onStringResponse.
        articleVm.loadChildClassList(HELP_CENTER_AC_ID);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        if (responType.equals("child_class_list")) {
            ArticleBean.ChildClassListBean bean = (ArticleBean.ChildClassListBean) data;
            // Cleared first so that a repeated reply replaces the categories and does not
            // duplicate them.
            classList.clear();
            if (bean != null && bean.getChild_class_list() != null) {
                classList.addAll(bean.getChild_class_list());
            }
            adapter.notifyDataSetChanged();
            // A null bean, a null list and an empty list all end here and show the empty page.
            if (classList.isEmpty()) {
                setPageEmpty("暂无帮助内容");
            }
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        hideLoading();
        // On failure the list keeps whatever it showed before.
        ToastUtils.showToast(message);
    }
}
