package com.zenviro.bean;

/**
 * One local category cell: a name and a drawable resource id.
 */
public class ProdctBean {

    private String name;
    /**
     * Drawable resource id.
     */
    private int icon;

    public ProdctBean() {
    }

    public ProdctBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }
}
