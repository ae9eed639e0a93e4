/*
 * Loads one page of the member's favorites through FavoritesRequest, sending the session key when
 * present along with page and pagesize.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.FavoritesRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class FavoritesVm extends XlBaseViewModel {

    private final FavoritesRequest repository = new FavoritesRequest(this);

    public FavoritesVm() {
        addModel(repository);
    }

    public void loadFavorites(int page, int pageSize) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("page", page);
        p.put("pagesize", pageSize);
        // The map goes to getFavorites separately, and buildUrl receives only the module and
        // action.
        String url = ApiUrls.buildUrl("Memberfavorites", "favorites_list");
        repository.getFavorites(url, p).subscribe(createObserver("favorites_list"));
    }
}
