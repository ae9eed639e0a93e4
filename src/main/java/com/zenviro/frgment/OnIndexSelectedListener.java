/*
 * Callback that reports a selected index as an int.
 */
package com.zenviro.frgment;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
