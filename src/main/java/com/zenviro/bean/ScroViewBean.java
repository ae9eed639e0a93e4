/*
 * Carries one int, scroviewY, set at construction and changeable later through setScroviewY.
 */
package com.zenviro.bean;

/**
 * 说明：ScroView滑动距离
 */
public class ScroViewBean {
    private int scroviewY;

    public int getScroviewY() {
        return scroviewY;
    }

    public void setScroviewY(int scroviewY) {
        this.scroviewY = scroviewY;
    }

    /**
     * With this constructor declared, Java adds no no-argument one.
     */
    public ScroViewBean(int scroviewY) {
        this.scroviewY = scroviewY;
    }
}
