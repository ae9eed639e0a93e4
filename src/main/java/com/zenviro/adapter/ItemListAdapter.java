package com.zenviro.adapter;

import android.view.View;

/**
 * Holds the item click callback that PagerFragmentAdapter keeps a field of.
 */
public class ItemListAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
