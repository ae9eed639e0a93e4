/*
 * Displays a list of score entries fetched through ProfitVm, or an empty-state message when the
 * response has no entries. initView obtains and binds the view model. initData wires the adapter
 * to profitList and calls loadActiveScore. onObjectResponse fills the list when a response of type
 * "huolizhi" arrives.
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

public class HuoLiFragment extends BaseFragment {

    @BindView(R.id.rv_profit_details)
    RecyclerView rvProfitDetails;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private List<GongXianZhiBean.ListBean> profitList;
    private ProfitDetailsAdapter profitAdapter;
    private ProfitVm profitViewModel;

    /**
     * Plain factory that sets no arguments or flags on the new instance.
     */
    public static HuoLiFragment resetFlags() {
        HuoLiFragment profitDetailsFragment = new HuoLiFragment();
        return profitDetailsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_details;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        profitViewModel = getViewModel(ProfitVm.class);
        bindViewModel(profitViewModel);
    }


    @Override
    public void initData() {
        super.initData();
        // profitList is the adapter's backing list, so later additions only need
        // notifyDataSetChanged to appear.
        profitList = new ArrayList<>();
        rvProfitDetails.setLayoutManager(new LinearLayoutManager(context));
        profitAdapter = new ProfitDetailsAdapter(profitList);
        rvProfitDetails.setAdapter(profitAdapter);
        // Relies on profitViewModel having been set in initView.
        profitViewModel.loadActiveScore();
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Other response types go only to the superclass. Entries are appended to those already
        // shown, so two non-empty responses display both lists one after the other.
        if (responType.equals("huolizhi")) {
            GongXianZhiBean gongXianZhiBean = (GongXianZhiBean) data;
            if (gongXianZhiBean.getList().size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                rvProfitDetails.setVisibility(View.VISIBLE);
                profitList.addAll(gongXianZhiBean.getList());
                profitAdapter.notifyDataSetChanged();
            } else {
                tvEmpty.setText("暂无活力值");
                tvEmpty.setVisibility(View.VISIBLE);
                rvProfitDetails.setVisibility(View.GONE);
            }
        }
    }
}
