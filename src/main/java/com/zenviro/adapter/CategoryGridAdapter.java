/*
 * Adapter for one page of a paged grid, built from a shared item list, a page index and a page
 * size. Each cell inflates the menu layout and shows the item's name and icon resource.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviro.bean.ProdctBean;
import com.zenviro.net.R;

import java.util.List;

/**
 * One page of a paged icon grid over ProdctBean items (bundled icon and name): page index holds
 * the items from index*pageSize up to the next page boundary.
 */
public class CategoryGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ProdctBean> items;
    private final int index;
    private final int pageSize;

    public CategoryGridAdapter(Context context, List<ProdctBean> items, int index, int pageSize) {
        this.context = context;
        this.items = items;
        this.index = index;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Example: with 11 items and a page size of 8, page 0 shows min(8, 11) = 8 cells and page
        // 1 shows min(8, 3) = 3.
        return Math.min(pageSize, items.size() - index * pageSize);
    }

    @Override
    public ProdctBean getItem(int position) {
        // Turns a page-local position into an index in the shared list: page 1, position 2 with a
        // page size of 8 reads item 10.
        return items.get(index * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the index in the shared list as the id, so ids are unique across all pages.
        return index * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as it is; a new one is inflated without a parent, and the
            // grid attaches it.
            convertView = View.inflate(context, R.layout.vlayout_menu, null);
        }
        ProdctBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_menu_title_home)).setText(item.getName());
        ((ImageView) convertView.findViewById(R.id.iv_menu_home)).setImageResource(item.getIcon());
        return convertView;
    }
}
