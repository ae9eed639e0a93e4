package com.zenviro.bean;

import g.e.a.d_2;
import g.e.a.o;

@o(name = "app", strict = false)
public class VersionBean {

    /**
     * 版本号
     */
    @d_2
    private String version;//版本号
    @d_2
    private String update;//升级
    @d_2
    private String link;//链接
    @d_2
    private String readme;//公告


    /**
     * Every field is a String, version included, so ordering versions needs parsing rather than a
     * string comparison.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setReadme(String readme) {
        this.readme = readme;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdate() {
        return update;
    }

    public String getLink() {
        return link;
    }

    public String getReadme() {
        return readme;
    }

}
