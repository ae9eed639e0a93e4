/*
 * Shows a list of warm-zone items under a "温暖专区" title. initViews sets the layout and status bar
 * and binds rvWarmZone. initData then creates the list and adapter and fills the list with nine
 * placeholder beans.
 */
package com.zenviro.net;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenviro.adapter.WarmZoneAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.WarmZoneBean;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class WarmZoneActivity extends Screen {

    @BindView(R.id.rv_warm_zone)
    RecyclerView rvWarmZone;

    private WarmZoneAdapter adapter;
    private List<WarmZoneBean> warmZoneList;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_warm_zone);
        setTitleText("温暖专区");
        StatusBarHelper.fitToolbar(this, toolbar);
        StatusBarHelper.applyStatusBarMode(this);
        ButterKnife.bind(this);
        warmZoneList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        // The list the adapter receives is created here. ensureStatePage appends to this field and
        // then notifies the adapter.
        warmZoneList = new ArrayList<>();
        adapter = new WarmZoneAdapter(warmZoneList);
        rvWarmZone.setAdapter(adapter);

        ensureStatePage();
    }

    // Fills the list with placeholder items
    private void ensureStatePage() {
        for (int i = 0; i < 9; i++) {
            WarmZoneBean bean = new WarmZoneBean();
            warmZoneList.add(bean);
        }
        // Adding to the list directly does not notify the adapter, so a full refresh is requested
        // after all nine items are added.
        adapter.notifyDataSetChanged();
    }
}
