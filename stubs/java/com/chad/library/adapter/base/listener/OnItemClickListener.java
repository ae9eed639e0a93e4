// Stand-in for the BaseRecyclerViewAdapterHelper (BRVAH) 2.x library: only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Touch listener to add to a RecyclerView whose adapter is a BaseQuickAdapter. It watches the
 * touches going to the list and reports a tap on a data row with the row's data position (header
 * rows are not counted).
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector detector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        feed(rv, e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        feed(rv, e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void feed(RecyclerView rv, MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return dispatchTap(event);
                }
            });
        }
        detector.onTouchEvent(e);
    }

    private boolean dispatchTap(MotionEvent event) {
        RecyclerView rv = recyclerView;
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        View child = rv.findChildViewUnder(event.getX(), event.getY());
        if (child == null) {
            return false;
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        int adapterPosition = holder.getBindingAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        int headers = adapter.getItemCount() > 0
                && adapter.getItemViewType(0) == BaseQuickAdapter.HEADER_VIEW_TYPE ? 1 : 0;
        int position = adapterPosition - headers;
        if (position < 0 || position >= adapter.getData().size()) {
            return false;
        }
        onSimpleItemClick(adapter, child, position);
        return true;
    }
}
