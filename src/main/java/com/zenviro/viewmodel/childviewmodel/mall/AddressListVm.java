package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.AddressRequest;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址列表：拉取地址列表、删除地址
 */
public class AddressListVm extends XlBaseViewModel {

    private final AddressRequest repository = new AddressRequest(this);

    public AddressListVm() {
        addModel(repository);
    }

    /**
     * 拉取收货地址列表. The key is the caller's, as in GoodsOrderVm.loadAddressList.
     */
    public void loadAddressList(String key) {
        Map<String, Object> p = new HashMap<>();
        p.put("key", key);
        repository.getAddressList(ApiUrls.buildUrl("memberaddress", "address_list", p))
                .subscribe(createObserver("address_list"));
    }

    /**
     * 删除收货地址. postAddress sends only a url, so key and address_id travel in its query.
     */
    public void deleteAddress(String key, int addressId) {
        Map<String, Object> p = new HashMap<>();
        p.put("key", key);
        p.put("address_id", addressId);
        repository.postAddress(ApiUrls.buildUrl("memberaddress", "address_del", p))
                .subscribe(createObserver("address_del"));
    }
}
