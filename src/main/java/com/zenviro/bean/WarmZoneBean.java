/*
 * Declares a public bean type with no fields, accessors or behaviour.
 */
package com.zenviro.bean;

public class WarmZoneBean {
}
