/*
 * Shows offer goods in item_offer_goods rows: a rounded-corner image, the name, the jingle text,
 * the prices and the sold count. The context given to the constructor drives both Glide and the
 * corner transform.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zenviro.bean.GoodsListDTO;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OfferGoodsAdapter extends BaseQuickAdapter<GoodsListDTO.GoodsListBean, BaseViewHolder> {

    private Context context;
    private int headerCount = 0;

    public OfferGoodsAdapter(Context context, List<GoodsListDTO.GoodsListBean> data) {
        super(R.layout.item_offer_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListDTO.GoodsListBean bean) {
        // RoundedCornersTransform is built from the context and 5 on every bind; ic_default_image
        // replaces the image when loading fails.
        Glide.with(context).load(bean.getGoods_image_url())
                .apply(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(context, 5)))
                .into((ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_title, bean.getGoods_name());
        helper.setText(R.id.tv_goods_detail, bean.getGoods_jingle());
        // The market price goes to tv_goods_money, and goods_price with the 店长 suffix goes to
        // tv_goods_market_price; 已售 prefixes the sale count.
        helper.setText(R.id.tv_goods_money, "￥" + bean.getGoods_marketprice());
        helper.setText(R.id.tv_goods_sold, "已售 " + bean.getGoods_salenum());
        helper.setText(R.id.tv_goods_market_price, "￥" + bean.getGoods_price() + " 店长");
    }
}
