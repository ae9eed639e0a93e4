/*
 * Shows a bottom sheet that lists a store's vouchers for the user to pick from. initData reads the
 * cart and the current selection from the arguments and builds the adapter that initListener then
 * hooks, so initData must run first. A tap on an item's child view posts that voucher on the
 * default EventBus and closes the sheet, and the close icon only closes it.
 */
package com.zenviro.dialog.myservice;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.zenviro.adapter.VoucherSelectAdapter;
import com.zenviro.bean.OrderStepOneBean;
import com.zenviro.dialog.BaseDialogFragment;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MemberVoucherDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys: DATA_BEAN_KEY holds the StoreCartListApiBean and SEL_BEAN_KEY the
     * MemberVoucherBean already chosen; both are read with getSerializable.
     */
    public static final String DATA_BEAN_KEY = "dataBean";
    public static final String SEL_BEAN_KEY = "selBean";

    Unbinder unbinder;
    @BindView(R.id.tv_voucher)
    TextView tvBenefit;
    @BindView(R.id.rv_voucher_add)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private List<OrderStepOneBean.MemberVoucherBean> vouchers;
    private OrderStepOneBean.StoreCartListApiBean cartBean;
    private VoucherSelectAdapter adapter;
    /**
     * May be null when no voucher was passed; it is assigned only in initData, so it keeps the
     * selection the sheet opened with.
     */
    private OrderStepOneBean.MemberVoucherBean selectedVoucher;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_voucher_list;
    }

    @Override
    protected void initData() {
        super.initData();

        tvBenefit.setText("选择优惠券");

        if (getArguments() != null) {
            cartBean = (OrderStepOneBean.StoreCartListApiBean) getArguments().getSerializable(DATA_BEAN_KEY);
            selectedVoucher = (OrderStepOneBean.MemberVoucherBean) getArguments().getSerializable(SEL_BEAN_KEY);
        }

        // A fresh list, so the adapter gets an empty list rather than null when the arguments, the
        // cart or its voucher list are missing.
        vouchers = new ArrayList<>();
        if (cartBean != null && cartBean.getStore_voucher_list() != null) {
            vouchers.addAll(cartBean.getStore_voucher_list());
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VoucherSelectAdapter(vouchers, selectedVoucher);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderStepOneBean.MemberVoucherBean item = (OrderStepOneBean.MemberVoucherBean) adapter.getItem(position);
                TextView tvBtn = (TextView) view;
                // The label depends on equals against selectedVoucher; with no selection passed,
                // every item gets the second label.
                tvBtn.setText(item.equals(selectedVoucher) ? "取消" : "使用");

                // Every tap passes the item to EventBus.getDefault().post, selected or not, and then dismiss
                // runs on getDialog(), so one tap ends the sheet.
                EventBus.getDefault().post(item);
                getDialog().dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without posting any voucher.
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside taps are ignored, so in this code only the close icon or an item tap closes the
        // sheet.
        getDialog().setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

}
