// Stand-in for the BaseRecyclerViewAdapterHelper (BRVAH) 2.x library: only the members this app calls.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter that inflates one row layout per data item and lets the subclass bind it
 * in {@link #convert}. Header views sit in one extra row before the data, footer views in one
 * extra row after it; every position handed to the listeners is a position in {@link #getData()}.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View types of the header and footer rows; chosen to stay clear of small item types. */
    public static final int HEADER_VIEW_TYPE = 0x10000111;
    static final int FOOTER_VIEW_TYPE = 0x10000333;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    OnItemClickListener itemClickListener;
    OnItemChildClickListener itemChildClickListener;
    private boolean loadAnimationEnabled;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data item to the views of its row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Returns the data item at the given data position, or null when the position is out of range. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + headerCount(), newData.size());
    }

    /** Removes the data item at the given data position and updates the rows after it. */
    public void remove(int position) {
        mData.remove(position);
        int adapterPosition = position + headerCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    /**
     * Adds a view to the header row (created on the first call) and returns its index in that row.
     */
    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newStripLayout(header.getContext());
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return headerLayout.getChildCount() - 1;
    }

    /**
     * Adds a view to the footer row (created on the first call) and returns its index in that row.
     */
    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newStripLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyItemInserted(headerCount() + mData.size());
        }
        return footerLayout.getChildCount() - 1;
    }

    /** Makes rows fade in the first time they come on screen. */
    public void openLoadAnimation() {
        loadAnimationEnabled = true;
    }

    /**
     * Returns the data position of the section header that the item falls under (the nearest
     * preceding {@link SectionEntity} with isHeader set), or -1 when the item is not in the data
     * or has no such header.
     */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position < 0) {
            return -1;
        }
        if (item instanceof SectionEntity && ((SectionEntity<?>) item).isHeader) {
            return -1;
        }
        for (int i = position - 1; i >= 0; i--) {
            Object candidate = mData.get(i);
            if (candidate instanceof SectionEntity && ((SectionEntity<?>) candidate).isHeader) {
                return i;
            }
        }
        return -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    // ---- internals -------------------------------------------------------------------------

    private static LinearLayout newStripLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    int headerCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** View type of the data item at the given data position. */
    int dataItemType(int dataPosition) {
        return 0;
    }

    /** Layout inflated for data rows of the given view type. */
    int layoutFor(int viewType) {
        return mLayoutResId;
    }

    private boolean isDataRow(int viewType) {
        return viewType != HEADER_VIEW_TYPE && viewType != FOOTER_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mData.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerCount();
        if (position < headers) {
            return HEADER_VIEW_TYPE;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return dataItemType(dataPosition);
        }
        return FOOTER_VIEW_TYPE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (!isDataRow(viewType)) {
            // Each header/footer holder gets its own frame; the shared strip is moved into the
            // frame of whichever holder is bound.
            FrameLayout frame = new FrameLayout(mContext);
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = frame;
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutFor(viewType), parent, false);
        }
        // The app never subclasses BaseViewHolder, so every row gets the plain holder.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (isDataRow(viewType)) {
            final BaseViewHolder rowHolder = holder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = rowHolder.dataPosition();
                    if (itemClickListener != null && position >= 0 && position < mData.size()) {
                        itemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        holder.boundPosition = position;
        int viewType = getItemViewType(position);
        if (isDataRow(viewType)) {
            convert(holder, mData.get(position - headerCount()));
            return;
        }
        LinearLayout strip = viewType == HEADER_VIEW_TYPE ? headerLayout : footerLayout;
        FrameLayout frame = (FrameLayout) holder.itemView;
        if (strip.getParent() != frame) {
            frame.removeAllViews();
            frame.addView(detach(strip));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!isDataRow(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return previous != null ? previous.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (!isDataRow(holder.getItemViewType())) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            return;
        }
        if (loadAnimationEnabled) {
            int position = holder.getLayoutPosition();
            if (position > lastAnimatedPosition) {
                ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
                lastAnimatedPosition = position;
            }
        }
    }

    /** Called with the data position of a tapped row. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Called with the data position of the row whose child view (registered with addOnClickListener) was tapped. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
