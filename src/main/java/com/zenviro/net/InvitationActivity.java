/*
 * Lists the users invited by the current user in a paged, refreshable list, and starts an
 * invitation share on demand. initViews builds the list and adapter, requests the first page and
 * creates the WeChat and QQ SDK handles; onAfterInit wires refresh, load-more and the submit
 * button. Replies come back through onObjectResponse keyed by type: "user" appends records, and
 * "index" carries an invite URL that opens ShareWxPicActivity, or shows a toast when it is empty.
 * recordList is shared with the adapter, so it is only cleared or appended, never replaced.
 */
package com.zenviro.net;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zenviro.adapter.InvitationRecordAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.InvitationRecordBean;
import com.zenviro.bean.InvitationUrlBean;
import com.zenviro.viewmodel.childviewmodel.mall.InvitationVm;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;
import app.share.ShareListener;
import app.util.LoginChecker;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InvitationActivity extends Screen {
    @BindView(R.id.rv_invitation)
    RecyclerView rvInvitation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private InvitationVm viewModel;
    private IWXAPI wxApi;
    private static String shareImageName = "qq_share_img.png";
    private Bitmap shareBitmap;
    private final static int REQUEST_CODE = 1;
    private static File shareImageFile;
    /**
     * Filled from a string array resource in initViews.
     */
    private String[] shareResults;
    private InvitationRecordAdapter recordAdapter;
    private List<InvitationRecordBean.ListBean> recordList;
    private Tencent tencent;
    private int status = 0;
    private int initialPage = 1;
    /**
     * One-based page of invitees: set to 1 on refresh and incremented before each load-more
     * request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.acitivity_invitation);
        StatusBarHelper.setup(this);
        setTitleText("邀新专区");
        StatusBarHelper.setupToolbar(InvitationActivity.this, toolbar);
        // Binding follows setContentLayout, so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        shareResults = getResources().getStringArray(R.array.share_wx_result);
        recordList = new ArrayList<>();
        rvInvitation.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new InvitationRecordAdapter(recordList);
        rvInvitation.setAdapter(recordAdapter);
        viewModel = getViewModel(InvitationVm.class);
        observeViewModel(viewModel);
        // The first page is requested here, before onAfterInit attaches the refresh listeners.
        viewModel.loadInviterUsers(pageIndex,pageSize);

         wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Clearing before requesting page 1 makes the reply replace the old rows instead
                // of being appended to them.
                recordList.clear();
                recordAdapter.notifyDataSetChanged();
                viewModel.loadInviterUsers(pageIndex, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                viewModel.loadInviterUsers(pageIndex, pageSize);
            }
        });

        btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //点击生成邀请图片
                if (LoginChecker.ensureLoggedIn(InvitationActivity.this)) {
                    viewModel.loadInviterIndex();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the QQ SDK first, with a ShareListener to receive the share outcome,
        // and then to super so other handlers still see it.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener(this));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object response) {
        super.onObjectResponse(responCode, responType, response);
        // Both indicators stop on every object reply, including "index", which neither gesture
        // started.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responType.equals("index") && response != null) {
            InvitationUrlBean bean = (InvitationUrlBean) response;
            String shareUrl = bean.getInviter_url();
            // A null or empty URL shows the toast instead of opening the share screen.
            if (TextUtils.isEmpty(shareUrl)) {
                ToastUtils.showToast("邀请人必须绑定手机与微信");
            } else {
                ShareWxPicActivity.start(this, shareUrl);
            }
        }
        if (responType.equals("user")) {
            InvitationRecordBean recordBean = (InvitationRecordBean) response;
            // A null or empty page leaves the list and adapter untouched, for example when
            // load-more runs past the last page.
            if (recordBean.getList() != null && recordBean.getList().size()>0){
                recordList.addAll(recordBean.getList());
                recordAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String response) {
        super.onStringResponse(responCode, responType, response);
        // Plain-text replies stop both indicators and show the text as a toast.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showToast(response);
    }
}
