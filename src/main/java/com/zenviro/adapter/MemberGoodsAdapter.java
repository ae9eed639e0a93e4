/*
 * Binds a RecyclerView grid of goods cells in the vlayout_grid_goods layout, each showing the
 * goods name, price, market price, sold count and image. onCreateViewHolder builds a ViewHolder
 * that looks its views up once. onBindViewHolder reads the item at the bound position from
 * dataList, fills those views, then hands the row, item and position to bindItemClick.
 */
package com.zenviro.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenviro.base.BaseRecyclerAdapter;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.net.R;

/**
 * Goods grid cells bound by hand; data comes from the base class's dataList.
 */
public class MemberGoodsAdapter extends BaseRecyclerAdapter<GoodsListDTO.GoodsListBean, MemberGoodsAdapter.ViewHolder> {

    /**
     * Kept apart from the context passed to the base class and used only to start Glide image
     * loads.
     */
    private final Context context3;
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener2;

    public MemberGoodsAdapter(Context context) {
        super(context);
        this.context3 = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row uses the same layout and ViewHolder
        // type.
        return new ViewHolder(inflateItemView(viewGroup, R.layout.vlayout_grid_goods));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GoodsListDTO.GoodsListBean goodsListBean = dataList.get(position);
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvName.setText(goodsListBean.getGoods_name());
        mHolder.tvPrice.setText("￥" + goodsListBean.getGoods_price());
        mHolder.tvMarketPrice.setText("￥" + goodsListBean.getGoods_marketprice());
        // The sales count is shown after a fixed label and a space.
        mHolder.tvSold.setText("已售 " + goodsListBean.getGoods_salenum());
        Glide.with(context3).load(goodsListBean.getGoods_image_url()).apply(new RequestOptions().error(R.drawable.ic_default)).into(mHolder.ivGoods);
        bindItemClick(holder.itemView, goodsListBean, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivGoods;
        private final TextView tvName;
        private final TextView tvPrice;
        private final TextView tvMarketPrice;
        private final TextView tvSold;

        /**
         * Views are found once here, so each bind only sets values on cached references.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvPrice = itemView.findViewById(R.id.tv_goods_price);
            tvMarketPrice = itemView.findViewById(R.id.tv_goods_marketprice);
            tvSold = itemView.findViewById(R.id.tv_goods_sold);
        }
    }
}
