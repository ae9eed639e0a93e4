/*
 * Fetches the getqidongimages list from the index module with no parameters and delivers it to an
 * observer under the same tag.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.GuildListRequest;

import app.config.ApiUrls;

public class GuildVm extends XlBaseViewModel{

    private final GuildListRequest request=new GuildListRequest(this);

    public GuildVm() {
        addModel(request);
    }

    // 获取引导页图片
    public void loadStartImages() {
        // No parameter map is passed, so the call carries no session key.
        String url = ApiUrls.buildUrl("index", "getqidongimages", null);
        request.getGuildList(url).subscribe(createObserver("getqidongimages"));
    }

}
