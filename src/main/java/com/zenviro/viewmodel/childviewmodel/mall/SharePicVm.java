/*
 * Fetches the share images from index/getxuanimages through one SharePicRequest.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.SharePicRequest;

import app.config.ApiUrls;

/**
 * 分享图片
 */
public class SharePicVm extends XlBaseViewModel {

    private final SharePicRequest repository = new SharePicRequest(this);

    public SharePicVm() {
        addModel(repository);
    }

    /**
     * 获取分享图片
     */
    public void loadShareImages() {
        // Passes null as the parameter map, so no session key or other field is supplied by this
        // class.
        repository.getSharePic(ApiUrls.buildQueryUrl("index", "getxuanimages",null)).subscribe(createObserver("getxuanimages"));
    }


}
