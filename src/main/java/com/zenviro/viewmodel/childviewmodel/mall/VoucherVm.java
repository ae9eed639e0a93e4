/*
 * Loads the voucher template list through one VoucherRequest, sending only the session key when a
 * logged-in user has one.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.VoucherRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券
 */
public class VoucherVm extends XlBaseViewModel {

    private final VoucherRequest repository = new VoucherRequest(this);

    public VoucherVm() {
        addModel(repository);
    }

    public void loadVoucherList() {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        // The key map goes into buildQueryUrl, so getVoucher receives only the finished URL;
        // without a user the map is empty.
        String url = ApiUrls.buildQueryUrl("Voucher", "voucher_tpl_list", map);
        repository.getVoucher(url).subscribe(createObserver("voucher_tpl_list"));
    }

}
