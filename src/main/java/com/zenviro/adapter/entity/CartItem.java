package com.zenviro.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenviro.bean.MyCartListBean;

/**
 * One cart row for CartListAdapter: an item type and the goods it shows.
 */
public class CartItem implements MultiItemEntity {

    private int itemType;
    private MyCartListBean.CartListBean.CartDataBean.GoodsBean goods;

    public CartItem(int itemType, MyCartListBean.CartListBean.CartDataBean.GoodsBean goods) {
        this.itemType = itemType;
        this.goods = goods;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MyCartListBean.CartListBean.CartDataBean.GoodsBean getGoods() {
        return goods;
    }

    /**
     * Same object as getGoods().
     */
    public MyCartListBean.CartListBean.CartDataBean.GoodsBean getGoodsBean() {
        return goods;
    }
}
