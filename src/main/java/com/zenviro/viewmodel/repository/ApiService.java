package com.zenviro.viewmodel.repository;

import app.api.ShopApi;
import app.http.HttpManager;

/**
 * The repositories' way to the shop's server: the JSON client's ShopApi.
 */
public class ApiService {
    public static ShopApi getApi() {
        return HttpManager.getInstance().getJsonApi();
    }

    public static ShopApi getInstance() {
        return getApi();
    }
}
