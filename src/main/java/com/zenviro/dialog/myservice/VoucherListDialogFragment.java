/*
 * Shows a bottom sheet of the vouchers attached to a goods detail passed in the arguments.
 * initData builds the adapter that initListener hooks, so initData must run first. Tapping an
 * item's child view posts that voucher on the default EventBus and leaves the sheet open, so
 * several taps post several events; only the close icon dismisses it here.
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

import com.zenviro.adapter.GoodsVoucherAdapter;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.dialog.BaseDialogFragment;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoucherListDialogFragment extends BaseDialogFragment {

    /**
     * Arguments key for the GoodsDetailsBean, read with getSerializable.
     */
    public static final String DATA_BEAN_KEY = "dataBean";
    Unbinder unbinder;
    @BindView(R.id.tv_voucher)
    TextView tvBenefit;
    @BindView(R.id.rv_voucher_add)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private List<GoodsDetailsBean.VoucherInfoBean> vouchers;
    private GoodsDetailsBean goodsDetails;
    private GoodsVoucherAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_voucher_list;
    }

    @Override
    protected void initData() {
        super.initData();

        if (getArguments() != null) {
            goodsDetails = (GoodsDetailsBean) getArguments().getSerializable(DATA_BEAN_KEY);
        }

        if (goodsDetails == null) {
            vouchers = new ArrayList<>();
        } else {
            // Whatever getVoucher returns goes to the adapter as is; only a missing bean is turned
            // into an empty list.
            vouchers = goodsDetails.getVoucher();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GoodsVoucherAdapter(vouchers);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailsBean.VoucherInfoBean item = (GoodsDetailsBean.VoucherInfoBean) adapter.getItem(position);
                // Unlike the member voucher sheet, no dismiss follows the post.
                EventBus.getDefault().post(item);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside taps do not close the sheet; window, used after super.onStart, is pinned to the
        // bottom with the BottomAnimation style.
        getDialog().setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

}
