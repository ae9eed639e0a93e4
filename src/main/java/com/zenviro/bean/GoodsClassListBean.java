package com.zenviro.bean;

/**
 * goods/goods_list (category, gift packs) and goods/dian_goods_list result: the same shape as
 * GoodsListDTO, whose item class GoodsListBean it shares.
 */
public class GoodsClassListBean extends GoodsListDTO {
}
