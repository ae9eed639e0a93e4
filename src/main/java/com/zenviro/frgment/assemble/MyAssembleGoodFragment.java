/*
 * Shows twenty default-constructed MyAssembleGoodBean items in a vertical list. initData creates
 * the list, attaches a LinearLayoutManager and a MyAssembleGoodAdapter that holds the same list,
 * fills it and then notifies the adapter so the rows appear.
 */
package com.zenviro.frgment.assemble;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenviro.adapter.MyAssembleGoodAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.MyAssembleGoodBean;
import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.List;

public class MyAssembleGoodFragment extends BaseFragment {
    @BindView(R.id.rv_assemble_goods)
    RecyclerView rvAssembleGoods;
    private List<MyAssembleGoodBean> goodBeans;

    public static MyAssembleGoodFragment resetFlags() {
        MyAssembleGoodFragment fragment = new MyAssembleGoodFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_assemble_goods;
    }


    @Override
    public void initData() {
        super.initData();
        goodBeans = new ArrayList<>();
        rvAssembleGoods.setLayoutManager(new LinearLayoutManager(context));
        MyAssembleGoodAdapter allAdapter = new MyAssembleGoodAdapter(goodBeans);
        rvAssembleGoods.setAdapter(allAdapter);
        // The adapter sees these beans only through the shared list, so the notify call below is
        // what triggers the redraw.
        for (int i = 0; i < 20; i++) {
            MyAssembleGoodBean bean = new MyAssembleGoodBean();
            goodBeans.add(bean);
        }
        allAdapter.notifyDataSetChanged();

    }
}
