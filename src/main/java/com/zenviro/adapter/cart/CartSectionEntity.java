/*
 * Cart list entry that is either a section header carrying a string or a goods row carrying a
 * GoodsBean. It reports its view type through MultiItemEntity, so a multi-type adapter can pick a
 * provider from that type.
 */
package com.zenviro.adapter.cart;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.zenviro.bean.MyCartListBean;

public class CartSectionEntity extends SectionEntity<MyCartListBean.CartListBean.CartDataBean
        .GoodsBean> implements MultiItemEntity {
    /**
     * Never set by the header constructor, so headers keep the default 0, which equals
     * TYPE_HEADER.
     */
    private int itemType;
    private MyCartListBean.CartListBean.CartDataBean.GoodsBean goods;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_GOODS = 1;

    public CartSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * The goods object is stored twice: once in the SectionEntity base through super and once in
     * this class's own field, and setGoods updates only this class's copy.
     */
    public CartSectionEntity(int itemType, MyCartListBean.CartListBean.CartDataBean.GoodsBean goods) {
        super(goods);
        this.goods = goods;
        this.itemType = itemType;
    }

    public MyCartListBean.CartListBean.CartDataBean.GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(MyCartListBean.CartListBean.CartDataBean.GoodsBean goods) {
        this.goods = goods;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
