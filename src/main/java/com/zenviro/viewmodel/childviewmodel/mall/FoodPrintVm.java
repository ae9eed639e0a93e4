/*
 * Loads one page of the member's browse history from "membergoodsbrowse/browse_list" through
 * FoodPrintRequest.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.FoodPrintRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class FoodPrintVm extends XlBaseViewModel {

    private final FoodPrintRequest repository = new FoodPrintRequest(this);

    public FoodPrintVm() {
        addModel(repository);
    }

    public void loadBrowseHistory(int page, int pageSize) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("page", page);
        p.put("pagesize", pageSize);
        // Here key, page and pagesize are handed to buildUrl, so getFoodPrint receives only the
        // finished URL and no separate map.
        repository
                .getFoodPrint(ApiUrls.buildUrl("membergoodsbrowse", "browse_list", p))
                .subscribe(createObserver("browse_list"));
    }
}
