/*
 * Only state is the isCommander flag, false until setCommander(true) is called.
 */
package com.zenviro.bean;

/**
 * 说明：我参与的拼团信息
 */

public class PartakeAssembleBean {

    //是否团长
    private boolean isCommander;

    public boolean isCommander() {
        return isCommander;
    }

    public void setCommander(boolean commander) {
        isCommander = commander;
    }
}
