/*
 * Shows two tag clouds on the search screen: past searches read from preferences under
 * search_list, newest first, and hot keywords fetched through SearchResultVm. Tapping a tag in
 * either cloud passes its text to the host activity through the listener captured in onAttach.
 * initData draws the history right away and starts the hot-key load. The hot cloud is built only
 * when the search_key_list response reaches onObjectResponse. The delete icon clears the stored
 * history and the history cloud.
 */
package com.zenviro.frgment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenviro.base.BaseFragment;
import com.zenviro.bean.HistoryBean;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.SearchResultVm;
import com.zenviro.widget.flow.FlowAdapter;
import com.zenviro.widget.flow.FlowLayout;

import app.util.PreferenceUtils;

import java.util.Collections;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment implements View.OnClickListener {
    private ImageView deleteIcon;
    private FlowLayout hotLayout, historyLayout;
    private SearchResultVm searchVm;
    /**
     * Null when the host activity does not implement the interface; tag taps are then ignored.
     */
    private OnKeywordSelectedListener listener;
    private List<String> historyList;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The cast happens only when the activity implements OnKeywordSelectedListener, so other hosts
     * attach without error.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnKeywordSelectedListener) {
            listener = (OnKeywordSelectedListener) activity;
        }
    }

    /**
     * Creates the fragment with no arguments, so initView finds none and keyword stays null.
     */
    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        historyLayout = view.findViewById(R.id.fl_search_history);
        hotLayout = view.findViewById(R.id.fl_search_hot);
        deleteIcon = view.findViewById(R.id.iv_delete);

        // Reads an optional search word passed under the key SERCH_WORD.
        Bundle arguments=getArguments();
        if (arguments!=null){
             keyword=arguments.getString("SERCH_WORD");
        }


    }

    @Override
    public void initListeners() {
        super.initListeners();
        deleteIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        searchVm = getViewModel(SearchResultVm.class);
        bindViewModel(searchVm);
        // The hot keywords come back later, in onObjectResponse.
        searchVm.loadSearchKeys();
        historyList = PreferenceUtils.getList("search_list");
        // most recent searches first
        Collections.reverse(historyList);
        // The adapter and the click handler below both read historyList after the reverse, so a
        // tap at position p reports the tag drawn at p.
        historyLayout.setAdapter(new FlowAdapter<String>(historyList) {
            @Override
            public View getView(int position, String searchHistoryKeyBean, ViewGroup parent) {
                // Null or empty entries produce no view.
                if (TextUtils.isEmpty(searchHistoryKeyBean)) {
                    return null;
                }
                TextView tv = new TextView(context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv.setBackgroundResource(R.drawable.shape_search_history_bg);
                tv.setText(searchHistoryKeyBean);
                tv.setTextColor(getResources().getColor(R.color.text_colors));
                return tv;

            }
        });
        historyLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, FlowAdapter adapter, FlowLayout parent) {
                String searchHotKey = historyList.get(position);
                if (listener != null) {
                    listener.onKeywordSelected(searchHotKey);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Removes the stored history, clears the drawn tags, drops the background and redraws the
        // cloud.
        if (view.getId() == R.id.iv_delete) {
            PreferenceUtils.removeList("search_list");
            historyLayout.clearViews();
            historyLayout.setBackgroundResource(0);
            historyLayout.invalidate();
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // The hot list is captured final, so the click handler indexes the same list the adapter
        // draws; for example, tapping position 2 reports list.get(2).
        if (responType.equals("search_key_list")) {
            HistoryBean hotSearchKeyListBean = (com.zenviro.bean.HistoryBean) data;
            hotSearchKeyListBean.getHis_list();
            final List<String> list = hotSearchKeyListBean.getList();
            hotLayout.setAdapter(new FlowAdapter<String>(list) {
                @Override
                public View getView(int position, String searchhot, ViewGroup parent) {
                    if (TextUtils.isEmpty(searchhot)) {
                        return null;
                    }
                    TextView tv = new TextView(context);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    tv.setBackgroundResource(R.drawable.shape_search_history_bg);
                    tv.setText(searchhot);
                    tv.setTextColor(getResources().getColor(R.color.text_colors));
                    return tv;

                }
            });
            hotLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, FlowAdapter adapter, FlowLayout parent) {
                    String searchHotKey = list.get(position);
                    if (listener != null) {
                        listener.onKeywordSelected(searchHotKey);
                    }
                }
            });

        }
    }

    /**
     * Implemented by the host activity to receive the keyword of a tapped history or hot tag.
     */
    public interface OnKeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }
}
