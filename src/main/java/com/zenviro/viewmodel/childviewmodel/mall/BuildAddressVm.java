/*
 * Builds the parameter map for creating or editing a delivery address and posts it to the
 * "memberaddress" module through one ParamRequest. Both methods fill the map the same way from the
 * session key, the stored coordinates and the form values. Editing also sends address_id and takes
 * is_default from the caller, while creating always sends is_default 0.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.ParamRequest;

import app.config.ApiUrls;
import app.session.UserSession;
import app.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建/编辑收货地址 —— 地址表单业务逻辑。
 */
public class BuildAddressVm extends XlBaseViewModel {

    private final ParamRequest repository = new ParamRequest(this);

    public BuildAddressVm() {
        addModel(repository);
    }

    /**
     * 新建收货地址
     */
    public void addAddress(
            String address_TrueName,
            String address_u_Number,
            String address_Address,
            String address_area_info,
            int cityId,
            int areaId
    ) {
        Map<String, Object> p = new HashMap<>();
        // The key is added only when both the user info and its key are non-null; otherwise the
        // address is posted without a key field.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        // Both coordinates are sent together, gated only on the stored longitude being non-empty;
        // latitude is not checked on its own.
        if (PreferenceUtils.getString2("longitude").length() > 0) {
            p.put("address_longitude", PreferenceUtils.getString2("longitude"));
            p.put("address_latitude", PreferenceUtils.getString2("latitude"));
        }
        p.put("true_name", address_TrueName);
        p.put("mob_phone", address_u_Number);
        p.put("address_detail", address_Address);
        p.put("area_info", address_area_info);
        p.put("city_id", cityId);
        p.put("is_default", 0);
        // An areaId of 0 leaves area_id out of the request entirely. For example, cityId 12 with
        // areaId 0 sends city_id 12 and no area_id.
        if (areaId != 0) {
            p.put("area_id", areaId);
        }
        // The map goes to postParams as a separate argument, and buildUrl gets only the module and
        // action; the observer tag repeats the action name.
        repository
                .postParams(ApiUrls.buildUrl("memberaddress", "address_add"), p)
                .subscribe(createObserver("address_add"));
    }

    /**
     * 编辑收货地址
     */
    public void editAddress(
            String address_TrueName,
            String address_u_Number,
            String address_Address,
            String address_area_info,
            int cityId,
            int areaId,
            int address_id,
            int is_default
    ) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        // Same coordinate rule as in addAddress: latitude rides along whenever the stored
        // longitude is non-empty.
        if (PreferenceUtils.getString2("longitude").length() > 0) {
            p.put("address_longitude", PreferenceUtils.getString2("longitude"));
            p.put("address_latitude", PreferenceUtils.getString2("latitude"));
        }
        p.put("address_id", address_id);
        p.put("true_name", address_TrueName);
        p.put("mob_phone", address_u_Number);
        p.put("address_detail", address_Address);
        p.put("area_info", address_area_info);
        p.put("city_id", cityId);
        p.put("is_default", is_default);
        // As in addAddress, areaId 0 omits area_id, while address_id and is_default are always
        // sent.
        if (areaId != 0) {
            p.put("area_id", areaId);
        }
        repository
                .postParams(ApiUrls.buildUrl("memberaddress", "address_edit"), p)
                .subscribe(createObserver("address_edit"));
    }
}
