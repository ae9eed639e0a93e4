/*
 * Requests two image lists from the "index" module through one GuildRequest, which the constructor
 * registers with the view model through addModel.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.GuildRequest;

import app.config.ApiUrls;

/**
 * 拉取启动图、大礼包图片。
 */
public class AppAdvVm extends XlBaseViewModel {

    private final GuildRequest repository = new GuildRequest(this);

    public AppAdvVm() {
        addModel(repository);
    }

    /**
     * 拉取启动广告图
     */
    public void loadStartupImages() {
        // Both loaders call the same getGuildInfo method and differ only in the action name, which
        // is also the tag given to createObserver. Unlike the other loaders in this package, they
        // pass null instead of a parameter map to buildUrl.
        repository
                .getGuildInfo(ApiUrls.buildUrl("index", "getqidongimages", null))
                .subscribe(createObserver("getqidongimages"));
    }

    /**
     * 拉取大礼包图片
     */
    public void loadBannerImages() {
        repository
                .getGuildInfo(ApiUrls.buildUrl("index", "getdalibaoimages", null))
                .subscribe(createObserver("getdalibaoimages"));
    }
}
