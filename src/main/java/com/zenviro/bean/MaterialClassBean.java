package com.zenviro.bean;

/**
 * One material category of goods/jitangcalss (the result is a list of these).
 */
public class MaterialClassBean {

    private int id;
    private String classname;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassname() {
        return classname;
    }
}
