/*
 * Shows one of four fixed lists of generated text items, chosen by a page number passed in through
 * the fragment arguments. newInstance stores the page, and onCreate reads it back and builds all
 * four lists. onCreateView then inflates the layout and binds the list that matches the page. For
 * pages 0 to 3 the lists hold 10, 3, 5 and 1 items.
 */
package com.zenviro.frgment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.List;

public class DemoFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the page and onCreate reads it.
     */
    public static final String PAGE_KEY = "MERCHANT_DETAILS_PAGE";

    RecyclerView recyclerView;

    List<String> foodItems;

    List<String> movieItems;

    List<String> playItems;

    List<String> reviewItems;

    private int page;

    private Context context;

    private TextAdapter adapter;

    /**
     * The page travels in the arguments bundle rather than a constructor, so the value is kept
     * when Android recreates the fragment.
     */
    public static DemoFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(PAGE_KEY, page);
        DemoFragment fragment = new DemoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance.
        page = getArguments().getInt(PAGE_KEY);
        context = getActivity().getApplicationContext();
        // Lists are built here, before onCreateView, because the switch there reads them.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_view, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.mRecyclerView);
        // Pages other than 0 to 3 leave the RecyclerView without an adapter, so nothing is listed.
        switch (page) {
            case 0:
                setupList(foodItems);
                break;
            case 1:
                setupList(movieItems);
                break;
            case 2:
                setupList(playItems);
                break;
            case 3:
                setupList(reviewItems);
                break;
            default:
                break;
        }
        return v;
    }

    private void initData() {
        foodItems = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            foodItems.add("美食" + i);
        }

        movieItems = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            movieItems.add("电影" + i);
        }

        playItems = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            playItems.add("玩乐" + i);
        }

        reviewItems = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            reviewItems.add("评价" + i);
        }
    }

    /**
     * Adds a vertical divider, a linear layout manager and a TextAdapter over the given list, with
     * the adapter's load animation turned on.
     */
    private void setupList(List<String> dataList) {
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TextAdapter(getActivity(),R.layout.item_ification_class, dataList);

        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Shows each string in the item layout's tvTitle view; BaseQuickAdapter calls convert once per
     * bound row.
     */
    class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TextAdapter(Context context, int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTitle, item);
        }
    }
}
