/*
 * Shows a RecyclerView laid out by vlayout's VirtualLayoutManager with its own recycled-view pool.
 * No adapter is attached here, so the list stays empty until one is set.
 */
package com.zenviro.frgment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.zenviro.base.BaseFragment;
import com.zenviro.net.R;

public class FriendCircleFragment extends BaseFragment {

    private RecyclerView friendsList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_circle;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        friendsList = view.findViewById(R.id.rv_friends_circle);
    }

    @Override
    public void initData() {
        super.initData();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        friendsList.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        friendsList.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 spare views of view type 0 in the pool for reuse.
        recycledViewPool.setMaxRecycledViews(0, 10);
    }
}
