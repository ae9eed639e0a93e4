/*
 * Shows a RecyclerView of ten placeholder MemberIntegralBean items built locally, with no request
 * made. initData first gives the adapter the empty items list, then fills that list with ten new
 * beans. It then calls notifyDataSetChanged once so the adapter redraws from the populated list.
 */
package com.zenviro.frgment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.zenviro.adapter.MemberIntegralAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.MemberIntegralBean;
import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.List;

public class MemberIntegralFragment extends BaseFragment {


    @BindView(R.id.rv_member_integral)
    RecyclerView rvMemberIntegral;

    private List<MemberIntegralBean> items;
    Unbinder unbinder;

    /**
     * Factory that sets no arguments on the new instance.
     */
    public static MemberIntegralFragment resetFlags() {
        MemberIntegralFragment memberIntegralFragment = new MemberIntegralFragment();
        return memberIntegralFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_intergral;
    }


    @Override
    public void initData() {
        super.initData();

        items = new ArrayList<>();

        rvMemberIntegral.setLayoutManager(new LinearLayoutManager(context));
        final MemberIntegralAdapter memberIntegralAdapter = new MemberIntegralAdapter(items);
        rvMemberIntegral.setAdapter(memberIntegralAdapter);

        // The beans go into the same list the adapter already holds. The notify call below tells
        // the adapter that this list changed after it was attached.
        for (int i = 0; i < 10; i++) {
            MemberIntegralBean memberIntegralBean = new MemberIntegralBean();
            items.add(memberIntegralBean);
        }

        memberIntegralAdapter.notifyDataSetChanged();
    }

}
