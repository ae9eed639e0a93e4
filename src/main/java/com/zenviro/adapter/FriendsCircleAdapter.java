/*
 * Fills a RecyclerView of FriendsCircleHGoodsBean rows, each holding one image. Every row loads
 * the same bundled drawable, blurred by BlurTransform, whatever bean sits at that position. Rows
 * are created through the base class's inflateItemView, and dataList comes from the base class.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.base.BaseRecyclerAdapter;
import com.zenviro.bean.FriendsCircleHGoodsBean;
import com.zenviro.net.R;
import com.zenviro.widget.BlurTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class FriendsCircleAdapter extends BaseRecyclerAdapter<FriendsCircleHGoodsBean, FriendsCircleAdapter.FriendsCircleViewHolder> {
    private final Context context4;

    public FriendsCircleAdapter(Context context) {
        super(context);
        this.context4 = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new FriendsCircleViewHolder(inflateItemView(parent, R.layout.item_friends_circleh));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FriendsCircleHGoodsBean friendsCircleHGoodsBean = dataList.get(position);
        // This cast holds because onCreateViewHolder only ever creates FriendsCircleViewHolder.
        FriendsCircleViewHolder mHolder = (FriendsCircleViewHolder) holder;
        // thumbnail(0.1f) shows a tenth-size pass first. The blur value 10 goes to BlurTransform,
        // and ic_default appears if the load fails.
        Glide.with(context4)
                .load(Integer.valueOf(R.drawable.meishi))
                .thumbnail(0.1f).apply(new RequestOptions()
                .error(R.drawable.ic_default)
                .transform(new BlurTransform(context4, 10))).into(mHolder.imageView);

    }

    /**
     * Caches the single ImageView found once at creation, so binding avoids findViewById.
     */
    public class FriendsCircleViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public FriendsCircleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView= (ImageView) itemView.findViewById(R.id.iv_friends_circle_h);
        }
    }
}
