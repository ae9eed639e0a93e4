/*
 * Shows a vertical list of SeckillBean.ListBean rows. After the base fragment's setup, initView
 * adds eight default-constructed items to beanList. It then gives rvSeckill a LinearLayoutManager
 * and a SeckillAdapter over that list, and the adapter is kept only as a local.
 */
package com.zenviro.frgment.seckill;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenviro.adapter.SeckillAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.SeckillBean;
import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.List;

public class SeckillFragment extends BaseFragment {
    @BindView(R.id.rv_seckill)
    RecyclerView rvSeckill;
    private List<SeckillBean.ListBean> beanList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Eight items with default fields; nothing here loads real data.
        for (int i = 0;i<8;i++){
            SeckillBean.ListBean listBean = new SeckillBean.ListBean();
            beanList.add(listBean);
        }
        rvSeckill.setLayoutManager(new LinearLayoutManager(context));
        SeckillAdapter adapter = new SeckillAdapter(beanList);
        rvSeckill.setAdapter(adapter);
    }

}
