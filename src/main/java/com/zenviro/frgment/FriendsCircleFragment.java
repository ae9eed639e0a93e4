/*
 * Sets up the friends-circle RecyclerView with a VirtualLayoutManager and its own recycled-view
 * pool.
 */
package com.zenviro.frgment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.zenviro.base.BaseFragment;
import com.zenviro.net.R;

public class FriendsCircleFragment extends BaseFragment {
    private RecyclerView friendsRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_circle;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        friendsRecyclerView = view.findViewById(R.id.rv_friends_circle);
    }

    @Override
    public void initData() {
        super.initData();
        /**
         * 初始化VirtualLayoutManager
         */
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        friendsRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        friendsRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in the pool attached above.
        viewPool.setMaxRecycledViews(0,10);
    }
}
