package com.zenviro.bean;

/**
 * Item type of the comment and material lists. No member is read by the code.
 */
public class Moment {
}
