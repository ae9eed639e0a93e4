/*
 * Runs product keyword searches and fetches the search key list through one GoodsHistoryRequest.
 * loadGoods puts all its arguments into the map given to buildQueryUrl and sends no session key,
 * while loadSearchKeys sends only the key beside a buildUrl URL.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.GoodsHistoryRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索结果
 */
public class SearchResultVm extends XlBaseViewModel {

    private final GoodsHistoryRequest repository = new GoodsHistoryRequest(this);


    public SearchResultVm() {
        addModel(repository);
    }

    /**
     * 搜索商品接口
     */
    public void loadGoods(String word, int page, int per_page, String sort_key, int sort_order) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", word);
        map.put("page", page);
        map.put("per_page", per_page);
        map.put("sort_key", sort_key);
        // Zero means no sort order: with sort_order 0 the map keeps four entries, with 2 it gains
        // sort_order=2.
        if (sort_order != 0) {
            map.put("sort_order", sort_order);
        }
        repository.getGoodsList(ApiUrls.buildQueryUrl("goods", "goods_list", map)).subscribe(createObserver("goods_list"));
    }

    public void loadSearchKeys() {

        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        // The observer tag search_key_list matches the action name.
        repository.getHistoryList(ApiUrls.buildUrl("index", "search_key_list"), map).subscribe(createObserver("search_key_list"));
    }


}
