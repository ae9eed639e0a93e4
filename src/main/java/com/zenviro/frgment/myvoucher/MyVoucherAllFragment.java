/*
 * Shows a paged, pull-to-refresh list of the member's vouchers of every status, fetched through
 * MemberVoucherVm with status CouponStatus.All. initData builds the list, adapter and view model
 * and asks for page 1, and initListeners wires refresh (restart at page 1), load-more (next page)
 * and taps on item children. Results come back through onObjectResponse, which appends each page
 * to voucherList, the list the adapter was built on, or shows the empty state. Failures come back
 * through onStringResponse, which shows the message and rolls back the page counter. Both
 * callbacks stop the refresh and load-more spinners.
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

/**
 * 我的礼券
 */
public class MyVoucherAllFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    private static final String VOUCHER_ID_KEY = "VOUCHER_ID";
    private static final String IS_LOAD_KEY = "isLoad";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_my_voucher)
    RecyclerView rvMyVoucher;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * These defaults stay in place when the fragment has no arguments Bundle; initData overwrites
     * both when arguments exist.
     */
    private int voucherId = -1;
    private boolean isFirstLoad = false;
    /**
     * Backing list handed to VoucherAdapter in initData; after that the code only clears it or
     * appends to it and then notifies the adapter, never reassigns it.
     */
    private List<MemberVoucherBean.VoucherInfoBean> voucherList;
    private VoucherAdapter voucherAdapter;
    private MemberVoucherVm viewModel;
    /**
     * One-based page number of the latest request: it starts at 1, refresh resets it to 1,
     * load-more raises it, and a failed load lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public MyVoucherAllFragment() {
    }

    /**
     * Stores the id and flag in the arguments Bundle, which initData reads; the empty constructor
     * above is the one the platform uses when it recreates the fragment.
     */
    public static MyVoucherAllFragment newInstance(int voucher_Id, boolean isFirstLoad) {
        MyVoucherAllFragment fragment = new MyVoucherAllFragment();
        Bundle args = new Bundle();
        args.putInt(VOUCHER_ID_KEY, voucher_Id);
        args.putBoolean(IS_LOAD_KEY, isFirstLoad);
        fragment.setArguments(args);
        return fragment;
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
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the list before it asks for page 1, so onObjectResponse sees no
                // items and can show the empty state if page 1 also comes back empty.
                pageIndex = 1;
                voucherList.clear();
                voucherAdapter.notifyDataSetChanged();
                viewModel.loadVoucherList(pageIndex, pageSize, CouponStatus.All.getValue());
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves before the request is sent; onStringResponse moves it back if
                // the request fails.
                pageIndex++;
                viewModel.loadVoucherList(pageIndex, pageSize, CouponStatus.All.getValue());
            }
        });
        voucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //未使用的礼券跳转到首页
                MemberVoucherBean.VoucherInfoBean bean = (MemberVoucherBean.VoucherInfoBean) adapter.getItem(position);
                // Only a voucher whose getVoucher_state equals CouponStatus.Unused opens
                // HomeActivity with 0; taps on vouchers in any other state do nothing.
                if (bean.getVoucher_state() == CouponStatus.Unused.getValue()) {
                    HomeActivity.start(context, 0);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The list has to exist before the adapter is built on it below and before any response
        // can append to it.
        voucherList = new ArrayList<>();
        viewModel = getViewModel(MemberVoucherVm.class);
        bindViewModel(viewModel);

        // Without arguments, voucherId stays -1 and isFirstLoad stays false.
        if (getArguments() != null) {
            voucherId = getArguments().getInt(VOUCHER_ID_KEY);
            isFirstLoad = getArguments().getBoolean(IS_LOAD_KEY);
        }
        rvMyVoucher.setLayoutManager(new LinearLayoutManager(context));
        voucherAdapter = new VoucherAdapter(voucherList);
        rvMyVoucher.setAdapter(voucherAdapter);

        // The first request is page 1 with status All; its result arrives in onObjectResponse.
        viewModel.loadVoucherList(pageIndex, pageSize, CouponStatus.All.getValue());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_voucher;
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Both spinners are stopped on every response of any responType, whichever gesture started
        // the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        //获取当前礼券列表
        if (responType.equals("voucher_list")) {
            MemberVoucherBean bean = (MemberVoucherBean) data;
            // The empty state appears only when this page is empty and nothing is listed yet. An
            // empty page 1 shows "您暂无礼券", while an empty later page keeps the items already shown
            // and appends nothing.
            if (bean.getVoucher_list().size() <= 0 && voucherList.size() <= 0) {
                tvState.setVisibility(View.VISIBLE);
                rvMyVoucher.setVisibility(View.GONE);
                ivNull.setVisibility(View.VISIBLE);
                tvState.setText("您暂无礼券");
            } else {
                tvState.setVisibility(View.GONE);
                ivNull.setVisibility(View.GONE);
                rvMyVoucher.setVisibility(View.VISIBLE);
                // Pages are appended, not swapped in, so after a refresh page 1 starts a fresh
                // list only because the refresh listener cleared it first.
                voucherList.addAll(bean.getVoucher_list());
                voucherAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more steps back so the same page is requested again.
        if (responType.equals("voucher_list") && pageIndex > 1) {
            // Example: page 3 fails, pageIndex goes from 3 back to 2, and the next load-more asks
            // for page 3 again; a failure at page 1 leaves it at 1.
            pageIndex--;
        }
        // The message is shown for every string response, whatever its responType.
        ToastUtils.showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
