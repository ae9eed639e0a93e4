package com.zenviro.bean;

/**
 * Item type of the flash-sale and popular goods adapters. No member is read by the code.
 */
public class SeckillGoods {
}
