/*
 * Shows SeckillGoods rows from the item_seckill_goods layout, with BaseRecyclerAdapter holding
 * dataList and inflating the views. onCreateViewHolder wraps each row in a SeckillGoodsViewHolder
 * that caches its image view and two text views. onBindViewHolder then loads a blurred goods image
 * into the row's image view with Glide.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiUrls;
import com.zenviro.base.BaseRecyclerAdapter;
import com.zenviro.bean.SeckillGoods;
import com.zenviro.net.R;
import com.zenviro.widget.BlurTransform;

public class SeckillGoodsAdapter extends BaseRecyclerAdapter<SeckillGoods,SeckillGoodsAdapter.SeckillGoodsViewHolder > {

    /**
     * The context handed to Glide and to BlurTransform on each bind.
     */
    private Context context3;

    public SeckillGoodsAdapter(Context context) {
        super(context);
        context3 = context;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new SeckillGoodsViewHolder(inflateItemView(parent,R.layout.item_seckill_goods));
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        SeckillGoods seckillGoods = dataList.get(position);
        // The cast holds because onCreateViewHolder creates only SeckillGoodsViewHolder instances.
        SeckillGoodsViewHolder mHolder = (SeckillGoodsViewHolder) holder;
        // Every row loads the same image path under ApiUrls.mallHost, not a per-item URL. Glide
        // first shows a copy at 0.1 of full size while the full image loads. The result is run
        // through a BlurTransform built with the context and 10, and ic_default is shown on
        // failure.
        com.bumptech.glide.Glide
                .with(context3)
                .load(ApiUrls.mallHost + "public/uploads/home/store/goods/1/1_2017092902485560056.jpg")
                .thumbnail(0.1f)
                .apply(
                        new com.bumptech.glide.request.RequestOptions()
                                .error(R.drawable.ic_default)
                                .transform(new BlurTransform(context3,10))
                )
                .into(mHolder.imageView);
    }

    public class SeckillGoodsViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView soldAmountView;
        private final TextView moneyView;

        public SeckillGoodsViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.iv_seckill_goods);
            soldAmountView = (TextView) itemView.findViewById(R.id.tv_sold_amount);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
