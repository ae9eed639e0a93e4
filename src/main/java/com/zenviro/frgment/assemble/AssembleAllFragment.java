/*
 * Shows a vertical list of ten blank AssembleBean items in the rv_assemble RecyclerView. initView
 * creates the backing list, and initData attaches a LinearLayoutManager and an AssembleAdapter
 * over that same list, fills it, then notifies the adapter, so initView must run before initData.
 */
package com.zenviro.frgment.assemble;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenviro.adapter.AssembleAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.AssembleBean;
import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.List;

public class AssembleAllFragment extends BaseFragment {
    @BindView(R.id.rv_assemble)
    RecyclerView rvAssemble;
    List<AssembleBean> assembleBeans;

    public static AssembleAllFragment resetFlags() {
        AssembleAllFragment fragment = new AssembleAllFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assemble_all;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        assembleBeans = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();
        rvAssemble.setLayoutManager(new LinearLayoutManager(context));
        AssembleAdapter allAdapter = new AssembleAdapter(assembleBeans);
        rvAssemble.setAdapter(allAdapter);
        // The beans are added after setAdapter and reach the adapter only through the shared list,
        // so the notify call below is what makes the ten rows appear.
        for (int i = 0; i < 10; i++) {
            AssembleBean bean = new AssembleBean();
            assembleBeans.add(bean);
        }
        allAdapter.notifyDataSetChanged();
    }
}
