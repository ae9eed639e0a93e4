/*
 * Shows a list dialog anchored to the bottom of the screen that slides in with the BottomAnimation
 * style and is not cancelled by an outside tap. initListener attaches a listener that dismisses
 * the dialog from the close icon. initData fills a RecyclerView through a BaseQuickAdapter, using
 * rows from a locally built list of BenefitBean objects.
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
import butterknife.Unbinder;

import com.zenviro.bean.BenefitBean;
import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.List;

public class BenefitListDialogFragment extends BaseDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_benefit)
    TextView tvBenefit;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_benefit_add)
    RecyclerView mRecyclerView;
    private List<BenefitBean> benefitList;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_benefit_list;
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        benefitList = new ArrayList<>();

        // Builds five default BenefitBean objects, so the list shows five rows of
        // item_benefit_view whatever data exists elsewhere.
        for (int i = 0; i < 5; i++) {
            BenefitBean bean = new BenefitBean();
            benefitList.add(bean);
        }
        // Sets the layout manager before the adapter; without one the RecyclerView shows no rows.
        // A LinearLayoutManager lays the rows out in one vertical column.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BenefitAdapter benefitAdapter = new BenefitAdapter(benefitList);
        mRecyclerView.setAdapter(benefitAdapter);
    }

    /**
     * Non-static inner adapter that inflates item_benefit_view for each BenefitBean and holds a
     * reference to the dialog fragment that created it.
     */
    public class BenefitAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BenefitBean, com.chad.library.adapter.base.BaseViewHolder> {

        public BenefitAdapter(@Nullable List<BenefitBean> data) {
            super(R.layout.item_benefit_view, data);
        }

        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, BenefitBean item) {

        }
    }
}
