/*
 * Item provider for view type 100 that fills in a normal cart goods row. It shows name, raw price,
 * quantity and an image. It draws the selection icon from the bean's isSelect flag and reports
 * select, minus and plus taps to the adapter's child-click listener, so the quantity and selection
 * changes themselves happen elsewhere.
 */
package com.zenviro.adapter.cart;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.net.R;

public class CartUnLoseGoodsProvider extends BaseItemProvider<MyCartListBean.CartListBean
        .CartDataBean.GoodsBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_cart_goods_un_lose;
    }

    @Override
    public void convert(BaseViewHolder helper, MyCartListBean.CartListBean.CartDataBean.GoodsBean data, int position) {
        // Only registers the taps; nothing here changes quantity or selection, so the row updates
        // only after the bean changes and the row is rebound.
        helper.addOnClickListener(R.id.iv_select)
                .addOnClickListener(R.id.tv_subtract)
                .addOnClickListener(R.id.tv_add);
        helper.setText(R.id.tv_name, data.getGoods_name());
        // Shown without a currency prefix, unlike the other goods adapters, which add ¥.
        helper.setText(R.id.tv_price_value, data.getGoods_price());

        // Quantity is converted to text before being shown.
        helper.setText(R.id.tv_edit_buy_number, data.getGoods_num() + "");
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        Glide.with(mContext)
                .load(data.getGoods_image_url()).apply(new RequestOptions().error(R.drawable.ic_default))
                .into(ivPhoto);
        // The icon is set in both branches so a recycled row never keeps the previous item's
        // state.
        boolean select = data.getIsSelect();
        ImageView ivSelect = helper.getView(R.id.iv_select);

        if (select) {
            ivSelect.setImageResource(R.drawable.icon_select);
        } else {
            ivSelect.setImageResource(R.drawable.icon_unselect);
        }
    }
}
