/*
 * Sends the checkout requests for goods orders: the address list, the two buy steps and two forms
 * of payment. Each method builds a parameter map and adds the session key only when a user and key
 * are present. It then subscribes an observer, tagged with the action name, to an OrderStepRequest
 * call. The address list builds its map into the URL, while the buy and pay calls pass the map to
 * the request method beside a URL built without it. The methods share no state beyond the single
 * request object, and none of them enforces a call order.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.OrderStepRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class GoodsOrderVm extends XlBaseViewModel{

    /**
     * One request object serves every call here; the constructor hands it to the base class
     * through addModel.
     */
    private final OrderStepRequest request=new OrderStepRequest(this);

    public GoodsOrderVm() {
        addModel(request);
    }

    //获取收货地址列表
    public void loadAddressList(){

        Map<String,Object> map=new HashMap<>();

        // Without a logged-in user the map stays empty and the address list is requested with no
        // key.
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        String url=ApiUrls.buildUrl("memberaddress","address_list",map);
        request.getAddress(url).subscribe(createObserver("address_list"));
    }

    //购买第一步
    public void loadBuyStep1(String cart_id,int ifcart,int address_id){

        Map<String,Object> map=new HashMap<>();

        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        map.put("cart_id",cart_id);
        // Zero means the value is left out: ifcart=1 with address_id=0 sends key, cart_id and
        // ifcart only.
        if (ifcart!=0){
            map.put("ifcart",ifcart);
        }
        if (address_id!=0){
            map.put("address_id",address_id);
        }
        request.postOrderStepOne(ApiUrls.buildUrl("Memberbuy","buy_step1"),map).subscribe(createObserver("buy_step1"));
    }

    //购买第二步
    public void loadBuyStep2(String cart_id,int ifcart,int address_id,String vat_hash,String offpay_hash,
                             String offpay_hash_batch,String password,String invoice_id,String voucher,
                             String pd_pay,String rcb_pay,String pay_message,String fcode,String rpt){

        Map<String,Object> map=new HashMap<>();

        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        map.put("cart_id",cart_id);
        if (ifcart!=0){
            map.put("ifcart",ifcart);
        }
        // Unlike step one, address_id is always sent here, even when it is 0; only ifcart is
        // dropped on 0.
        map.put("address_id",address_id);
        map.put("vat_hash",vat_hash);

        map.put("offpay_hash",offpay_hash);
        map.put("offpay_hash_batch",offpay_hash_batch);

        map.put("password",password);



        // The payment name is fixed to online; no argument changes it.
        map.put("pay_name","online");

        map.put("invoice_id",invoice_id);

        map.put("voucher",voucher);

        map.put("pd_pay",pd_pay);

        map.put("rcb_pay",rcb_pay);

        map.put("pay_message",pay_message);
        map.put("fcode",fcode);
        map.put("rpt",rpt);
        String url=ApiUrls.buildUrl("Memberbuy","buy_step2");
        request.postOrderStepTwo(url,map).subscribe(createObserver("buy_step2"));
    }

    //支付
    public void loadPay(String pay_sn){

        Map<String,Object> map=new HashMap<>();

        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        map.put("pay_sn",pay_sn);
        request.getOrderStepThree(ApiUrls.buildUrl("Memberbuy","pay"),map).subscribe(createObserver("pay"));
    }

    //支付
    public void loadPayNew(String pay_sn, String password, int rcb_pay, String pb_pay, String payment_code){
        Map<String,Object> map=new HashMap<>();

        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        map.put("pay_sn",pay_sn);
        map.put("password",password);
        map.put("rcb_pay",rcb_pay);
        // The pb_pay argument is sent under the name pd_pay.
        map.put("pd_pay",pb_pay);
        map.put("payment_code",payment_code);
        request.postOrderStep(ApiUrls.buildUrl("Memberpayment","pay_new"),map).subscribe(createObserver("pay_new"));
    }

}
