/*
 * Supplies image rows on top of the project's BaseRecyclerAdapter, inflating item_friends_circleh
 * and binding each row through a ViewHolder that caches its one ImageView.
 */
package com.zenviro.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenviro.base.BaseRecyclerAdapter;
import com.zenviro.bean.FriendsCircleHGoodsBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

/**
 * Every row loads the same bundled drawable, meishi, rather than data from dataList. A corner value
 * of 10 is passed to RoundedCornersTransform.
 */
public class FriendsCircleHAdapter extends BaseRecyclerAdapter<FriendsCircleHGoodsBean, FriendsCircleHAdapter.ViewHolder> {

    /**
     * Kept so Glide and the corner transform get the same context that was passed to the
     * constructor.
     */
    private final Context context2;

    public FriendsCircleHAdapter(Context context) {
        super(context);
        context2 = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        dataList.get(position);
        ViewHolder mHolder = (ViewHolder) holder;

        // thumbnail(0.1f) has Glide also load a copy at a tenth of the target size, shown only if
        // it finishes before the full image; a failed load shows ic_default.
        Glide.with(context2).load(R.drawable.meishi).thumbnail(0.1f).apply(
                new RequestOptions().error(R.drawable.ic_default).transform(new RoundedCornersTransform(context2, 10))
        ).into(mHolder.ivFriendsCircle);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private final ImageView ivFriendsCircle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup happens once per holder, so rebinding a recycled row reuses the cached
            // view.
            ivFriendsCircle = (ImageView) itemView.findViewById(R.id.iv_friends_circle_h);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every position uses the same layout.
        return new ViewHolder(inflateItemView(parent, R.layout.item_friends_circleh));
    }
}
