/*
 * Binds goods entries into item_offer_goods rows, each with a rounded thumbnail, the name, the
 * jingle text, the sales count and price labels.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OfferGoodsAdapter2 extends BaseQuickAdapter<GoodsClassListBean.GoodsListBean, BaseViewHolder> {
    private int unusedCount = 0;
    /**
     * The context given by the caller; it is used for Glide and the corner transform instead of
     * the base adapter's own context.
     */
    private Context context;

    public OfferGoodsAdapter2(Context context, List<GoodsClassListBean.GoodsListBean> data) {
        super(R.layout.item_offer_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassListBean.GoodsListBean bean) {
        // The default drawable covers both loading and failure. encodeFormat WEBP with
        // encodeQuality 10 applies when Glide writes transformed bitmaps to its disk cache,
        // trading cached image quality for size.
        Glide.with(context)
                .load(bean.getGoods_image_url())
                .apply(new RequestOptions()
                        .encodeFormat(Bitmap.CompressFormat.WEBP)
                        .encodeQuality(10)
                        .placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)
                        .transform(new RoundedCornersTransform(context, 5)))
                .into((ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_title, bean.getGoods_name());
        helper.setText(R.id.tv_goods_detail, bean.getGoods_jingle());
        // With a goods_salenum of 25 the label reads "已售 25".
        helper.setText(R.id.tv_goods_sold, "已售 " + bean.getGoods_salenum());
        helper.setText(R.id.tv_goods_money, "￥" + bean.getGoods_price());
        helper.setText(R.id.tv_goods_money, "￥" + bean.getGoods_marketprice());
        // goods_price is shown with a " 店长" suffix; a price of 59 reads "￥59 店长".
        helper.setText(R.id.tv_goods_market_price, "￥" + bean.getGoods_price() + " 店长");
    }
}
