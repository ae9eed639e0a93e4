/*
 * Shows a bottom-anchored dialog listing after-sales reasons from the string array
 * after_sales_result, one row per entry. Tapping a row's cb_exchange child dismisses the dialog
 * and reports the reason text and its 1-based position. The report goes to a ReasonSelectListener,
 * taken from setOnItemListener or else from the hosting activity. The close icon only dismisses,
 * and outside taps are ignored.
 */
package com.zenviro.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeReasonDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_benefit)
    TextView tvBenefit;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_exchange)
    RecyclerView rvExchange;
    private List<String> reasonList;
    private ReasonSelectListener onItemListener;

    /**
     * Takes no arguments; the listener is attached afterwards through setOnItemListener, which
     * returns this so the calls can be chained.
     */
    public static ExchangeReasonDialogFragment newInstance() {
        ExchangeReasonDialogFragment assembleRuleDialogFragment = new ExchangeReasonDialogFragment();
        return assembleRuleDialogFragment;
    }

    public ExchangeReasonDialogFragment setOnItemListener(ReasonSelectListener onItemListener) {
        this.onItemListener = onItemListener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_exchange_reason_list;
    }

    @Override
    protected void initData() {
        super.initData();
        reasonList = new ArrayList<>();

        String[][] reasonArrays = {
                getResources().getStringArray(R.array.after_sales_result)
        };

        // Arrays.asList wraps the resource array in a fixed-size list, so adding or removing items
        // through reasonList throws UnsupportedOperationException.
        reasonList = Arrays.asList(reasonArrays[0]);

        rvExchange.setLayoutManager(new LinearLayoutManager(getActivity()));
        ReasonAdapter exChangeReasonAdapter = new ReasonAdapter(reasonList);
        rvExchange.setAdapter(exChangeReasonAdapter);
        // Child-click events arrive only for ids registered through addOnClickListener in convert,
        // which here is cb_exchange alone.
        exChangeReasonAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                view.findViewById(R.id.cb_exchange);
                // Reads the reason text for the tapped row from the adapter's list before
                // dismissing, rather than from the row's views.
                String ss = adapter.getData().get(position).toString();
                getDialog().dismiss();
                switch (view.getId()) {
                    case R.id.cb_exchange:
                        // With no listener set, the hosting activity must implement
                        // ReasonSelectListener or this unchecked cast throws ClassCastException.
                        // For the third reason in the array, the listener receives index 3.
                        ReasonSelectListener listener = onItemListener != null ? onItemListener : (ReasonSelectListener) getActivity();

                        if (listener != null) {
                            // reasons are reported with a 1-based index
                            listener.onReasonSelected(ss, position + 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        getDialog().dismiss();
    }

    public class ReasonAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {

        public ReasonAdapter(@Nullable List<String> data) {
            super(R.layout.item_exchange_reason, data);
        }

        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, String string) {
            helper.setText(R.id.tv_reason, string);
            // Registers cb_exchange so that clicks on it reach the child-click listener set in
            // initData.
            helper.addOnClickListener(new int[]{R.id.cb_exchange});
        }
    }

    public interface ReasonSelectListener {
        void onReasonSelected(String value, int index);
    }
}
