/*
 * Maps an XML document to four strings through the Simple XML framework annotations.
 */
package com.zenviro.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "app", strict = false)
public class VersionBean {

    /**
     * 版本号
     */
    @Element
    private String version;//版本号
    @Element
    private String update;//升级
    @Element
    private String link;//链接
    @Element
    private String readme;//公告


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
