/*
 * Shows a paged, refreshable list of vouchers requested with the Used coupon status, plus an
 * empty-state image and text when nothing has loaded. initData builds the shared voucherList, the
 * view model, the adapter and the first page-1 request, and initListeners attaches the refresh,
 * load-more and item handlers that reuse that adapter and list, so initData's objects must exist
 * before initListeners runs. Each request's outcome returns through onObjectResponse, which
 * appends the page and toggles the empty state, or through onStringResponse, which rolls the page
 * back and shows the message. pageIndex is the state shared by all these paths.
 */
package com.zenviro.frgment.myvoucher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenviro.adapter.VoucherAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.MemberVoucherBean;
import com.zenviro.net.HomeActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVoucherVm;

import app.status.CouponStatus;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherUsedFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String KEY_VOUCHER_ID = "VOUCHER_ID";
    private static final String KEY_IS_LOAD = "isLoad";
    @BindView(R.id.rv_my_voucher)
    RecyclerView rvMyVoucher;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VoucherAdapter adapter;
    /**
     * Stays -1 when the fragment has no arguments.
     */
    private int voucherId = -1;
    private boolean isFirstLoad = false;
    /**
     * One-based page number: refresh resets it to 1, load-more adds 1 before requesting, and a
     * failed voucher_list response takes the 1 back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private MemberVoucherVm viewModel;
    /**
     * The same list instance is handed to the adapter, so it is only mutated in place and each
     * change is followed by notifyDataSetChanged.
     */
    private List<MemberVoucherBean.VoucherInfoBean> voucherList;

    /**
     * Values go into the arguments Bundle rather than fields, so the framework restores them when
     * it recreates the fragment.
     */
    public static MyVoucherUsedFragment newInstance(int voucherId, boolean isFirstLoad) {
        MyVoucherUsedFragment voucherUsedFragment = new MyVoucherUsedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VOUCHER_ID, voucherId);
        bundle.putBoolean(KEY_IS_LOAD, isFirstLoad);
        voucherUsedFragment.setArguments(bundle);
        return voucherUsedFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_voucher;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request makes the page-1 response replace the list instead
                // of being appended after stale items.
                pageIndex = 1;
                voucherList.clear();
                adapter.notifyDataSetChanged();
                viewModel.loadVoucherList(pageIndex, pageSize, CouponStatus.Used.getValue());
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call. If page 2 fails, onStringResponse steps back to 1,
                // so the next load-more asks for page 2 again.
                pageIndex = pageIndex + 1;
                viewModel.loadVoucherList(pageIndex, pageSize, CouponStatus.Used.getValue());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MemberVoucherBean.VoucherInfoBean bean = (MemberVoucherBean.VoucherInfoBean) adapter.getItem(position);
                // The home screen opens only when the tapped item's state equals the Unused status
                // value. Any other state does nothing.
                if (bean.getVoucher_state() == CouponStatus.Unused.getValue()) {
                    HomeActivity.start(context, 0);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the adapter, which keeps this reference for its whole life.
        voucherList = new ArrayList<>();
        viewModel = getViewModel(MemberVoucherVm.class);
        bindViewModel(viewModel);

        // Without arguments the field defaults (-1 and false) remain.
        if (getArguments() != null) {
            voucherId = getArguments().getInt(KEY_VOUCHER_ID);
            isFirstLoad = getArguments().getBoolean(KEY_IS_LOAD);
        }
        rvMyVoucher.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VoucherAdapter(voucherList);
        rvMyVoucher.setAdapter(adapter);
        viewModel.loadVoucherList(pageIndex, pageSize, CouponStatus.Used.getValue());
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Both indicators are finished on every response because this method cannot tell whether a
        // refresh or a load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responType.equals("voucher_list")) {
            MemberVoucherBean bean = (MemberVoucherBean) data;
            // The list stays visible if either this page or earlier pages have items. Example: 20
            // items shown and page 3 returns 0, so nothing is added and the list remains. The
            // empty state appears only when both are empty.
            if (bean.getVoucher_list().size() > 0 || voucherList.size() > 0) {
                tvState.setVisibility(View.GONE);
                ivNull.setVisibility(View.GONE);
                rvMyVoucher.setVisibility(View.VISIBLE);
                voucherList.addAll(bean.getVoucher_list());
                adapter.notifyDataSetChanged();
            } else {
                tvState.setVisibility(View.VISIBLE);
                rvMyVoucher.setVisibility(View.GONE);
                ivNull.setVisibility(View.VISIBLE);
                tvState.setText("您暂无礼券");
            }
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // Only a failed voucher_list request past page 1 gives back the page number that load-more
        // added. Page 1 is never decremented.
        if (responType.equals("voucher_list") && pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
