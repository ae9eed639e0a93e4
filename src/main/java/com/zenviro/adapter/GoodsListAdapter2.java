/*
 * Shows a grid of goods from GoodsListDTO, building each row from the vlayout_grid_goods layout.
 * The base BaseRecyclerAdapter holds dataList and inflates views. onCreateViewHolder wraps each
 * inflated view in a GoodsViewHolder that caches its five child views. onBindViewHolder fills
 * those views from the bean at the given position, loads its picture with Glide, and then passes
 * the row's click handling to the base class.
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
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.net.R;

public class GoodsListAdapter2 extends BaseRecyclerAdapter<GoodsListDTO.GoodsListBean, GoodsListAdapter2.GoodsViewHolder> {

    BaseRecyclerAdapter.OnItemClickListener onItemClickListener;
    /**
     * Kept for Glide, which ties each image request to this context.
     */
    private final Context context;

    public GoodsListAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new GoodsViewHolder(inflateItemView(viewGroup, R.layout.vlayout_grid_goods));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        GoodsListDTO.GoodsListBean goodsListBean = dataList.get(i);
        // The cast holds because onCreateViewHolder only ever creates GoodsViewHolder instances.
        GoodsViewHolder mHolder = (GoodsViewHolder) holder;

        mHolder.nameView.setText(goodsListBean.getGoods_name());
        // Prices get a yen sign prefix, so a value of 99 reads as ￥99; the second price line also
        // gets a trailing 店长 label.
        mHolder.priceView.setText("￥" + goodsListBean.getGoods_marketprice());
        mHolder.marketPriceView.setText("￥" + goodsListBean.getGoods_price() + " 店长");
        mHolder.soldView.setText("已售 " + goodsListBean.getGoods_salenum());

        // If the URL fails to load, Glide shows ic_default in its place.
        com.bumptech.glide.Glide.with(context)
                .load(goodsListBean.getGoods_image_url())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .error(R.drawable.ic_default))
                .into(mHolder.imageView);

        // Passes the row view, its bean and its position to the base class to wire up the item
        // click.
        bindItemClick(holder.itemView,goodsListBean,i);
    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView nameView;
        private final TextView priceView;
        private final TextView marketPriceView;
        private final TextView soldView;

        public GoodsViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.iv_goods);
            nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            marketPriceView = (TextView) itemView.findViewById(R.id.tv_goods_marketprice);
            soldView = (TextView) itemView.findViewById(R.id.tv_goods_sold);
        }
    }


}
