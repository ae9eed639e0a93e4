/*
 * Item provider for cart goods of view type 200, which inflates item_cart_goods_lose and binds no
 * data, so every such row shows only the layout's static content.
 */
package com.zenviro.adapter.cart;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.net.R;

public class CartLoseGoodsProvider extends BaseItemProvider<MyCartListBean.CartListBean
        .CartDataBean.GoodsBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // Must differ from the 100 used by CartUnLoseGoodsProvider so the multi-type adapter can
        // tell the two row kinds apart.
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_cart_goods_lose;
    }

    @Override
    public void convert(BaseViewHolder helper, MyCartListBean.CartListBean.CartDataBean.GoodsBean data, int
            position) {
    }
}
