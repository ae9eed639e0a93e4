/*
 * Lists SeckillGoods through the project's BaseRecyclerAdapter using item_popular_goods rows.
 * Every bound row loads the same bundled icon_kiwifruit drawable through BlurTransform, whatever
 * its position, and the view holder caches the image, name and money views.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.base.BaseRecyclerAdapter;
import com.zenviro.bean.SeckillGoods;
import com.zenviro.net.R;
import com.zenviro.widget.BlurTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PopularGoodsAdapter extends BaseRecyclerAdapter<SeckillGoods, PopularGoodsAdapter.PopularGoodsViewHolder> {

    /**
     * The context from the constructor, kept for Glide and for building BlurTransform.
     */
    private Context context2;
    public PopularGoodsAdapter(Context context) {
        super(context);
        context2 = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopularGoodsViewHolder(inflateItemView(parent, R.layout.item_popular_goods));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        dataList.get(position);
        // The cast holds because onCreateViewHolder creates only PopularGoodsViewHolder, whatever
        // the view type.
        PopularGoodsViewHolder mHolder = (PopularGoodsViewHolder) holder;
        // BlurTransform is built from the context and 10 on each bind; ic_default shows if loading
        // fails.
        Glide.with(context2)
                .load(R.drawable.icon_kiwifruit)
                .apply(new RequestOptions().error(R.drawable.ic_default).transform(new BlurTransform(context2,10)))
                .into(mHolder.imageView);
    }

    public class PopularGoodsViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView nameView;
        private final TextView moneyView;

        public PopularGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_popular_goods);
            nameView = itemView.findViewById(R.id.tv_popular_name);
            moneyView = itemView.findViewById(R.id.tv_money);

        }
    }
}
