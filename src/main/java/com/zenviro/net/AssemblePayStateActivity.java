/*
 * Builds a screen with two lists and a check-order button. initViews inflates the layout, applies
 * the translucent status bar, binds views with ButterKnife and shows an AssemblePayDialogFragment
 * straight away. initData then attaches a PartakeAssembleAdapter and a two-column
 * AssembleLikeAdapter, each over a list owned by this activity, and fillData fills both lists. A
 * click on the check-order view opens AssembleOrderDetailsActivity.
 */
package com.zenviro.net;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.adapter.AssembleLikeAdapter;
import com.zenviro.adapter.PartakeAssembleAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.AssembleLikeBean;
import com.zenviro.bean.PartakeAssembleBean;
import com.zenviro.dialog.AssemblePayDialogFragment;
import com.zenviro.widget.GridSpacingItemDecoration;
import com.zenviro.widget.StatusBarHelper;

import app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AssemblePayStateActivity extends Screen {




    @BindView(R.id.rv_assemble_pay)
    RecyclerView rvAssemblePay;
    @BindView(R.id.rv_assemble_like)
    RecyclerView rvAssembleLike;
    @BindView(R.id.tv_assemble_check_order)
    TextView tvAssembleCheckOrder;
    private PartakeAssembleAdapter assemblePayAdapter;

    /**
     * fillData adds to this list after it has been handed to assemblePayAdapter, then calls
     * notifyDataSetChanged so the list redraws.
     */
    private List<PartakeAssembleBean> partakeList = new ArrayList<>();
    private AssembleLikeAdapter assembleLikeAdapter;
    private List<AssembleLikeBean> assembleLikeList = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_assemble_pay_state);
        setTitleText("支付成功");

        StatusBarHelper.applyTranslucent(this, toolbar);
        StatusBarHelper.applyTranslucent(this);
        // Binding looks up the @BindView ids in the window, so it runs after setContentLayout; a
        // missing required id makes the binding throw.
        ButterKnife.bind(this);

        // The dialog is shown under the tag "dialog" every time initViews runs, before any list
        // data exists.
        AssemblePayDialogFragment assemblePayDialogFragment = new AssemblePayDialogFragment();
        assemblePayDialogFragment.show(getSupportFragmentManager(),"dialog");
    }

    @Override
    protected void initData() {
        super.initData();

        // Needs the views that initViews bound; rvAssemblePay would be null otherwise.
        assemblePayAdapter = new PartakeAssembleAdapter(partakeList);
        rvAssemblePay.setAdapter(assemblePayAdapter);

        rvAssembleLike.setLayoutManager(new GridLayoutManager(this, 2));
        // The decoration's span count of 2 matches the GridLayoutManager, and the 8 dp spacing is
        // converted to pixels for the current screen density.
        rvAssembleLike.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dipToPx(this, 8.0F), false));
        assembleLikeAdapter = new AssembleLikeAdapter(assembleLikeList);
        rvAssembleLike.setAdapter(assembleLikeAdapter);
        // Runs last because it calls notifyDataSetChanged on both adapters, which are null until
        // the lines above create them.
        fillData();

    }

    /**
     * Builds 5 participant beans, of which only index 0 has commander set to true and indices 1 to
     * 4 have it set to false. It then builds 20 default like beans, notifying each adapter once
     * its list is complete.
     */
    private void fillData() {
        for (int i = 0; i < 5; i++) {
            PartakeAssembleBean assembleBean = new PartakeAssembleBean();
            if (i == 0) {
                assembleBean.setCommander(true);
            } else {
                assembleBean.setCommander(false);

            }
            partakeList.add(assembleBean);
        }
        assemblePayAdapter.notifyDataSetChanged();

        for (int i = 0; i < 20; i++) {
            AssembleLikeBean likeBean = new AssembleLikeBean();
            assembleLikeList.add(likeBean);
        }
        assembleLikeAdapter.notifyDataSetChanged();

    }


    /**
     * One handler serves both ids and chooses its action from the clicked view's id; the pay-fill
     * case does nothing.
     */
    @OnClick({R.id.ll_assemble_pay_fill, R.id.tv_assemble_check_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_assemble_pay_fill:

                break;
            case R.id.tv_assemble_check_order:
                startActivity(new Intent(this, AssembleOrderDetailsActivity.class));
                break;
        }
    }
}
