/*
 * Loads a member's vouchers and a voucher amount from Membervoucher through VoucherRepo. Both
 * methods add the session key only if present, then pass the map to the repo method beside a URL
 * built without parameters. The list uses fetchVoucher and the amount uses fetchVoucherString,
 * under separate tags.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.VoucherRepo;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MemberVoucherVm extends XlBaseViewModel {

    private final VoucherRepo request = new VoucherRepo(this);

    public MemberVoucherVm() {
        addModel(request);
    }


    /**
     * 加载代金券列表
     *
     * @param page          页码
     * @param per_page      数量
     * @param voucher_state 代金券状态
     */
    public void loadVoucherList(int page, int per_page, int voucher_state) {
        Map<String, Object> map = new HashMap<>();
        // With no logged-in user the request still goes out without a key.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("page", page);
        map.put("per_page", per_page);
        // All three numbers are sent as given, including 0.
        map.put("voucher_state", voucher_state);

        String url = ApiUrls.buildUrl("Membervoucher", "voucher_list");
        request.fetchVoucher(url, map).subscribe(createObserver("voucher_list"));
    }

    /**
     * 加载代金券金额
     */
    public void loadVoucherPoint(int tid){
        Map<String,Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        // tid is the only field besides the optional key.
        map.put("tid", tid);

        String url = ApiUrls.buildUrl("Membervoucher", "voucher_point");
        request.fetchVoucherString(url, map).subscribe(createObserver("voucher_point"));
    }
}
