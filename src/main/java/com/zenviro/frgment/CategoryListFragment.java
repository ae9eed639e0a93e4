/*
 * Shows one of four fixed lists of generated text labels in a vertical RecyclerView, chosen by the
 * page index given to newInstance. The index travels in the fragment arguments under PAGE_ARG.
 * onCreate reads it and builds all four lists with loadItems, then onCreateView hands the matching
 * list to setupRecyclerView. setupRecyclerView uses the recyclerView field, so it can only run
 * after onCreateView has found that view.
 */
package com.zenviro.frgment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends Fragment {

    /**
     * Bundle key shared by newInstance, which writes the page index, and onCreate, which reads it
     * back.
     */
    public static final String PAGE_ARG = "MERCHANT_DETAILS_PAGE";

    RecyclerView recyclerView;

    private Context context;
    private int page;
    private StringItemAdapter adapter;
    List<String> foodItems;
    List<String> movieItems;
    List<String> leisureItems;
    List<String> reviewItems;

    /**
     * 获得实例
     *
     * @param page 页码
     * @return 实例
     */
    public static CategoryListFragment newInstance(int page) {
        // The index goes into the arguments, not a field, so it is still there when the system
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putInt(PAGE_ARG, page);
        CategoryListFragment tripFragment = new CategoryListFragment();
        tripFragment.setArguments(args);
        return tripFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built by newInstance or otherwise given
        // arguments. A missing key reads as 0, which selects the first list.
        page = getArguments().getInt(PAGE_ARG);
        context = getActivity().getApplicationContext();
        loadItems();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_view, container, false);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        // Pages 0 to 3 pick a list. Any other value leaves the RecyclerView with no adapter or
        // layout manager, so it shows nothing.
        switch (page) {
            case 0:
                setupRecyclerView(foodItems);
                break;
            case 1:
                setupRecyclerView(movieItems);
                break;
            case 2:
                setupRecyclerView(leisureItems);
                break;
            case 3:
                setupRecyclerView(reviewItems);
                break;
            default:
                break;
        }
        return view;
    }

    private void loadItems() {
        foodItems = new ArrayList<>();
        // Each entry is a prefix plus its index. This list holds 10 entries (0 to 9), and the
        // lists below hold 3, 5 and 1, so page 3 shows a single row.
        for (int n = 0; n < 10; n++) {
            foodItems.add("美食" + n);
        }
        movieItems = new ArrayList<>();
        for (int n = 0; n < 3; n++) {
            movieItems.add("电影" + n);
        }

        leisureItems = new ArrayList<>();
        for (int n = 0; n < 5; n++) {
            leisureItems.add("玩乐" + n);
        }

        reviewItems = new ArrayList<>();
        for (int n = 0; n < 1; n++) {
            reviewItems.add("评价" + n);
        }
    }

    private void setupRecyclerView(List<String> data) {
        // The second argument 1 is the vertical orientation, so a divider is drawn between stacked
        // rows.
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getActivity(), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row inflates item_ification_class, and convert writes the row's string into its
        // tvTitle view.
        adapter = new StringItemAdapter(getActivity(), R.layout.item_ification_class, data);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // item clicks are ignored
            }
        });
    }

    class StringItemAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {

        public StringItemAdapter(Context context, int layoutId, List<String> data) {
            super(layoutId, data);
        }

        @Override
        public void convert(com.chad.library.adapter.base.BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTitle, item);
        }
    }
}
