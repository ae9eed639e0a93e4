/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid of their sub-categories on the right, under a banner header. initData makes
 * the first request, and every answer comes back through onObjectResponse with type "index". The
 * sentinel selectedClassId decides where an answer goes. While it is -1 the list fills the left
 * pane and the first entry's children are requested; after that, each answer fills the right grid.
 * Tapping a left entry clears the grid, swaps the banner and requests that entry's children;
 * tapping a grid cell opens the goods list for that sub-category.
 */
package com.zenviro.frgment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.adapter.ClassifyLeftAdapter;
import com.zenviro.adapter.ClassifyRightAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.net.GoodListActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.ListClassVm;
import com.zenviro.widget.GridSpacingItemDecoration;
import com.zenviro.widget.StatusBarHelper;

import app.utils.DensityUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {

    private RecyclerView leftRecyclerView, rightRecyclerView;
    private ClassifyLeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;
    private ImageView bannerImage;
    private ListClassVm classVm;

    /**
     * Left holds top-level categories and right holds the selected category's children; initData
     * creates both lists, and onObjectResponse hands them to the adapters through setNewData as
     * answers arrive.
     */
    List<ClassifyGoodsBean.ClassListBean> leftItems;
    List<ClassifyGoodsBean.ClassListBean> rightItems;

    private View headerView;
    private Toolbar toolbar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        leftRecyclerView = (RecyclerView) view.findViewById(R.id.rv_left);
        rightRecyclerView = (RecyclerView) view.findViewById(R.id.rv_right);
        toolbar = view.findViewById(R.id.toolbar);
        StatusBarHelper.fitToolbar(getContext(), toolbar);

        // The header is inflated without a parent and added to the right adapter, so the banner
        // scrolls with the grid; it starts on the first banner until a left entry is tapped.
        headerView = getLayoutInflater().inflate(R.layout.layout_right_head, null);
        bannerImage = headerView.findViewById(R.id.iv_banner);
        bannerImage.setImageResource(bannerResIds[0]);

        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Three columns here must match the span count passed to the spacing decoration on the
        // next line, which puts 10dp between cells.
        rightRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rightRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(getActivity(), 10.0f), false));
        leftAdapter = new ClassifyLeftAdapter(leftItems);
        rightAdapter = new ClassifyRightAdapter(rightItems);
        rightAdapter.addHeaderView(headerView);
        leftRecyclerView.setAdapter(leftAdapter);
        rightRecyclerView.setAdapter(rightAdapter);
    }

    /**
     * One banner per left position, picked by the tapped index. Positions past the eighth reuse the
     * banners from the start.
     */
    private int[] bannerResIds = new int[]{R.drawable.list_banner1, R.drawable.list_banner2, R.drawable.list_banner3,
            R.drawable.list_banner4, R.drawable.list_banner5, R.drawable.list_banner6, R.drawable.list_banner7, R.drawable.list_banner8};



    /**
     * -1 marks that the top-level list has not arrived yet; it is set once, from the first
     * non-empty answer, and left taps never change it, so every later answer is routed to the
     * right grid.
     */
    private int selectedClassId = -1;

    @Override
    public void initData() {
        super.initData();
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();
        classVm = getViewModel(ListClassVm.class);
        bindViewModel(classVm);
        // The first request passes -1, and its answer is treated as the top-level category list.
        classVm.loadClass(selectedClassId);
        leftRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The old sub-categories are dropped at once, so the grid is empty until the
                // answer for the tapped category arrives.
                rightItems.clear();
                rightAdapter.notifyDataSetChanged();
                leftAdapter.setSelectedPosition(position);
                // The modulo wraps the index into the eight banners; for example, position 9 gives
                // 9 % 8 = 1, the second banner.
                bannerImage.setImageResource(bannerResIds[position % bannerResIds.length]);
                leftAdapter.notifyDataSetChanged();
                // Requests the tapped category's children by its gc_id; because selectedClassId is
                // already set, the answer lands in the right grid.
                classVm.loadClass(leftItems.get(position).getGc_id());
            }
        });
        rightRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                ClassifyGoodsBean.ClassListBean cl_bean = rightAdapter.getItem(position);
                // Opens the goods list with the tapped sub-category's id and name; the literal 1
                // is passed through as given.
                GoodListActivity.start(context, cl_bean.getGc_id(), 1, cl_bean.getGc_name());
            }
        });

    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        if (responType.equals("index")) {
            ClassifyGoodsBean classifyGoodsBean = (ClassifyGoodsBean) data;
            // The grid is cleared on every "index" answer, including the first, before the list is
            // checked for content.
            rightItems.clear();
            rightAdapter.setNewData(rightItems);
            // An empty list stops here; if this is the first answer, selectedClassId stays -1, so
            // the next answer is still taken as the top-level list.
            if (classifyGoodsBean.getClass_list().size() < 1) {
                return;
            }
            // 首次返回一级分类，随后请求第一个分类的子分类
            if (selectedClassId == -1) {
                selectedClassId = classifyGoodsBean.getClass_list().get(0).getGc_id();
                classVm.loadClass(selectedClassId);
                leftItems.addAll(classifyGoodsBean.getClass_list());
                leftAdapter.setNewData(leftItems);
            } else {
                rightItems.addAll(classifyGoodsBean.getClass_list());
                rightAdapter.setNewData(rightItems);
            }
        }

    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);

    }

}
