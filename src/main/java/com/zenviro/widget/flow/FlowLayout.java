package com.zenviro.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flow of clickable items, e.g. search keywords, built from a FlowAdapter. Items are spaced 8dp
 * apart, since the adapter's views usually have no margins.
 */
public class FlowLayout extends com.zenviro.widget.flowlayout.FlowLayout {

    private static final int SPACING_DP = 8;

    private FlowAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density);
        horizontalSpacing = spacing;
        verticalSpacing = spacing;
    }

    /**
     * Replaces the items with the adapter's views.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, adapter.getItem(i), this);
            if (itemView == null) {
                continue;
            }
            // The data position, not the child index, since null views leave gaps in the data.
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after setAdapter still applies.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, FlowLayout.this.adapter, FlowLayout.this);
                    }
                }
            });
            addView(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Removes every item; the adapter and the click listener stay set.
     */
    public void clearViews() {
        removeAllViews();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, FlowAdapter adapter, FlowLayout parent);
    }
}
