/*
 * Shows the contribution entries in a scrolling list, or an empty-state message when there are
 * none. initView gets the ProfitVm and binds it so its responses arrive in onObjectResponse.
 * initData then builds the list and adapter and asks the view model to load contributions, so it
 * relies on initView having run first. Responses tagged "gongxianzhi" fill the items list that the
 * adapter shares.
 */
package com.zenviro.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenviro.adapter.ProfitDetailsAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GongXianZhiBean;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.ProfitVm;

import java.util.ArrayList;
import java.util.List;

public class GongXianFragment extends BaseFragment {

    @BindView(R.id.rv_profit_details)
    RecyclerView rvProfitDetails;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private ProfitDetailsAdapter adapter;
    private List<GongXianZhiBean.ListBean> items;

    /**
     * Returns a new fragment with no arguments set.
     */
    public static GongXianFragment resetFlags() {
        GongXianFragment profitDetailsFragment = new GongXianFragment();
        return profitDetailsFragment;
    }

    private ProfitVm viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_details;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        viewModel = getViewModel(ProfitVm.class);
        bindViewModel(viewModel);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter wraps this same list, so later addAll calls appear once notifyDataSetChanged
        // runs.
        items = new ArrayList<>();
        rvProfitDetails.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ProfitDetailsAdapter(items);
        rvProfitDetails.setAdapter(adapter);
        viewModel.loadContribution();
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Responses of any other type pass only to the base class.
        if (responType.equals("gongxianzhi")) {
            GongXianZhiBean bean = (GongXianZhiBean) data;
            if (bean.getList().size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                rvProfitDetails.setVisibility(View.VISIBLE);
                // Rows are appended, not replaced, so each further non-empty response adds to what
                // is already shown.
                items.addAll(bean.getList());
                adapter.notifyDataSetChanged();
            }else {
                tvEmpty.setText("暂无贡献值");
                tvEmpty.setVisibility(View.VISIBLE);
                rvProfitDetails.setVisibility(View.GONE);
            }
        }
    }
}
