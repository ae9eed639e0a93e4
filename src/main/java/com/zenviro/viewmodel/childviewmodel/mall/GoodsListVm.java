/*
 * Loads goods lists by class and a list by bs_id through one ZhuanQuRequest. Every method puts its
 * parameters into buildUrl and passes only the URL to the repository. Only loadGoodsList adds the
 * session key and paging.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.ZhuanQuRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class GoodsListVm extends XlBaseViewModel {

    private final ZhuanQuRequest repository = new ZhuanQuRequest(this);

    public GoodsListVm() {
        addModel(repository);
    }

    public void loadGoodsList(int gcId, int page, int pageSize) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("gc_id", gcId);
        p.put("page", page);
        p.put("pagesize", pageSize);
        repository
                .getGoodsClass(ApiUrls.buildUrl("goods", "goods_list", p))
                .subscribe(createObserver("goods_list"));
    }

    /**
     * Sends gc_id alone, with no key or paging; the action name carries ".html", and the observer
     * tag matches it.
     */
    public void loadGoodsListHtml(int gcId) {
        Map<String, Object> p = new HashMap<>();
        p.put("gc_id", gcId);
        repository
                .getGoodsClass(ApiUrls.buildUrl("goods", "goods_list.html", p))
                .subscribe(createObserver("goods_list.html"));
    }

    /**
     * Uses getZhuanQu instead of getGoodsClass, with bs_id as its only parameter.
     */
    public void loadZhuanquList(int bsId) {
        Map<String, Object> p = new HashMap<>();
        p.put("bs_id", bsId);
        repository
                .getZhuanQu(ApiUrls.buildUrl("goods", "zhuanqu_list", p))
                .subscribe(createObserver("zhuanqu_list"));
    }
}
