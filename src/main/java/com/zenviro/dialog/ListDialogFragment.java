/*
 * Shows a list of strings at the bottom of the screen and reports which row was tapped.
 * newInstance puts a title and a String array into the arguments. initData reads them, sets the
 * title, and passes the array through ContentAdapter into a vertical RecyclerView. Tapping a row
 * dismisses the dialog and passes the row position to the listener given to setOnItemListener, or
 * else to the hosting activity. The close icon dismisses the dialog and reports nothing.
 */
package com.zenviro.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenviro.bean.BenefitBean;
import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String title;
    private String[] items;
    /**
     * When set, this listener is used ahead of the hosting activity.
     */
    private OnItemListener itemListener;
    private List<BenefitBean> listItems;

    public static ListDialogFragment newInstance(String title, String[] items) {
        ListDialogFragment fragment = new ListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArray("content_list", items);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_list;
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            title = getArguments().getString("title");
            items = getArguments().getStringArray("content_list");
        }
        // title and items stay null when there are no arguments.
        tvTitle.setText(title);
        // Arrays.asList wraps the array as a fixed-size list backed by it, so rows appear in array
        // order.
        List<String> lists = Arrays.asList(items);
        listItems = new ArrayList<>();
        // LinearLayoutManager defaults to vertical, giving one row per string.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ContentAdapter listAdapter = new ContentAdapter(lists);
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed before the callback, so the listener runs while the
                // dialog is already closing.
                getDialog().dismiss();
                OnItemListener listener;
                if (itemListener != null) {
                    listener = itemListener;
                } else {
                    // With no listener set, getActivity() is cast to OnItemListener. The cast throws
                    // ClassCastException if it does not implement the interface.
                    listener = (OnItemListener) getActivity();
                }
                if (listener != null) {
                    // The first argument is always the empty string, and only the position carries
                    // data; for example, tapping the third row passes 2.
                    listener.onItemClick("", position);
                }
            }
        });
    }


    /**
     * Puts each string into tv_content of item_list_view. As an inner, non-static class, it holds
     * a reference to the fragment.
     */
    public class ContentAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {

        public ContentAdapter(@Nullable List<String> data) {
            super(R.layout.item_list_view, data);
        }

        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content,item);
        }
    }



    /**
     * From this dialog, goodsId is always "" and id is the zero-based row position.
     */
    public interface OnItemListener {
        void onItemClick(String goodsId, int id);
    }

    /**
     * Returns this, so it can be chained after newInstance, as in newInstance(t,
     * items).setOnItemListener(l).
     */
    public ListDialogFragment setOnItemListener(OnItemListener onItemListener) {
        itemListener = onItemListener;
        return this;
    }

}
