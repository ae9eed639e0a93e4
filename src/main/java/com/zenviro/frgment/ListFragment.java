/*
 * Shows a two-pane category browser: a vertical list of categories on the left, and on the right a
 * three-column grid of their subcategories under a banner header. The first load, with
 * selectedClassId at -1, asks the view model for the top-level list. Its response fills the left
 * list, sets selectedClassId to the first entry's id and requests that entry's children. Every
 * later response fills the grid, whether it answers that request or a left-list click, which also
 * switches the banner. A grid click opens GoodListActivity for the chosen gc_id.
 */
package com.zenviro.frgment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenviro.adapter.LeftAdapter;
import com.zenviro.adapter.RightAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.net.GoodListActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.ListClassVm;
import com.zenviro.widget.GridSpacingItemDecoration;
import com.zenviro.widget.ToolbarHelper;

import app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment {

    private Toolbar toolbar;
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private ListClassVm listClassVm;
    private int currentIndex = 0;

    private View headView;
    private ImageView bannerImage;

    private String[] categoryNames = {"食品专区", "服装配饰", "美妆个护", "家纺家居", "纸品清洁",
            "鲜花绿植", "宠物世界", "年货优选"};
    private String[] subCategoryNames = {"水果", "蔬菜", "饼干", "巧克力", "饮料"};
    private String[] sampleNames = {"水果11", "蔬菜11", "饼干11", "巧克力11", "饮料11"};
    /**
     * There are eight banners, indexed by left-list position. A click on a position of 8 or more
     * keeps the current banner.
     */
    private int[] bannerImageIds = {R.drawable.list_banner1, R.drawable.list_banner2, R.drawable.list_banner3,
            R.drawable.list_banner4, R.drawable.list_banner5, R.drawable.list_banner6,
            R.drawable.list_banner7, R.drawable.list_banner8 };
    /**
     * -1 marks that the category list has not been loaded; it is set once, from the first
     * non-empty response, and never reset.
     */
    private int selectedClassId = -1;
    List<ClassifyGoodsBean.ClassListBean> classList;
    List<ClassifyGoodsBean.ClassListBean> goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        leftRecyclerView = (RecyclerView) view.findViewById(R.id.rv_left);
        rightRecyclerView = (RecyclerView) view.findViewById(R.id.rv_right);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ToolbarHelper.setup(getContext(), toolbar);

        // Inflated without a parent because it is attached as the grid adapter's header, which
        // keeps the banner above the items.
        headView = getLayoutInflater().inflate(R.layout.layout_right_head, null);
        bannerImage = (ImageView) headView.findViewById(R.id.iv_banner);
        bannerImage.setImageResource(bannerImageIds[0]);

        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rightRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rightRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                DensityUtils.dp2px(getActivity(), 10), false));

        leftAdapter = new LeftAdapter(classList);
        rightAdapter = new RightAdapter(goodsList);

        rightAdapter.addHeaderView(headView);

        leftRecyclerView.setAdapter(leftAdapter);
        rightRecyclerView.setAdapter(rightAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        // The lists are created before any load is requested, since onResponseData and the click
        // listeners add to them and read from them.
        classList = new ArrayList<>();
        goodsList = new ArrayList<>();

        listClassVm = getViewModel(ListClassVm.class);
        observeViewModelWithLifecycle(listClassVm);

        listClassVm.loadClassList(selectedClassId);

        leftRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid is emptied right away so the previous category's items are not shown
                // while the new request is pending.
                goodsList.clear();
                rightAdapter.notifyDataSetChanged();
                leftAdapter.setSelectedPosition(position);
                if (position < bannerImageIds.length) {
                    bannerImage.setImageResource(bannerImageIds[position]);
                }
                leftAdapter.notifyDataSetChanged();
                // position indexes classList, which the first response fills, and the clicked
                // row's gc_id is requested; selectedClassId is not changed here, so the response
                // goes to the grid.
                listClassVm.loadClassList(classList.get(position).getGc_id());
            }
        });

        rightRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyGoodsBean.ClassListBean rightBean =
                        (ClassifyGoodsBean.ClassListBean) rightAdapter.getItem(position);
                GoodListActivity.start(context, rightBean.getGc_id(), 1);
            }
        });
    }

    @Override
    protected void onResponseData(String slotId, String responFrom, Object result) {
        super.onResponseData(slotId, responFrom, result);

        if (responFrom.equals("index")) {
            // Every "index" response first empties the grid. An empty class_list returns right
            // after that, leaving the grid empty and, on the first load, selectedClassId at -1.
            ClassifyGoodsBean bean = (ClassifyGoodsBean) result;
            goodsList.clear();
            rightAdapter.setNewData(goodsList);
            if(bean.getClass_list().size() < 1){
                return;
            }
            // the first response fills the category list, later ones fill the goods grid
            if(selectedClassId == -1){
                // For example, a first response listing ids 5 and 7 stores 5, requests the
                // children of 5 and fills the left list with both; the answer for 5 then takes the
                // else branch.
                selectedClassId = bean.getClass_list().get(0).getGc_id();
                listClassVm.loadClassList(selectedClassId);
                classList.addAll(bean.getClass_list());
                leftAdapter.setNewData(classList);
            }else{
                goodsList.addAll(bean.getClass_list());
                rightAdapter.setNewData(goodsList);
            }
        }
    }

    @Override
    protected void onResponse(String slotId, String responFrom, String error) {
        super.onResponse(slotId, responFrom, error);
    }
}
