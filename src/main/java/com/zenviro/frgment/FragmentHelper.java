package com.zenviro.frgment;

/**
 * Helper slot kept by Home1Fragment. The fragment declares a field of this type but never
 * creates or calls it, so the helper has no members yet.
 */
public class FragmentHelper {

}
