/*
 * Builds the parameter maps for one order's detail, cancel, receipt confirmation, payment, refund
 * submission and refund form requests, and sends each through the single OrderInfoRequest
 * repository registered in the constructor. Every method first puts the session key when a
 * logged-in user with a non-null key exists, then adds its own fields. It then pairs a controller
 * and action in ApiUrls.buildUrl and subscribes an observer whose tag is the action name, so
 * results can be told apart by that string. No state is kept between calls; each call starts from
 * a fresh map.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.OrderInfoRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderInfoVm extends XlBaseViewModel {

    /**
     * Created with this view model as its argument and shared by all six request methods.
     */
    private final OrderInfoRequest repository = new OrderInfoRequest(this);

    public OrderInfoVm() {
        addModel(repository);
    }

    /**
     * 获取订单详情接口
     *
     * @param order_id 订单id
     */
    public void loadOrderInfo(int order_id) {
        Map<String, Object> map = new HashMap<>();
        // With no user or a null key the request still goes out, only without the key entry.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("order_id", order_id);
        // The map is handed to the repository separately from the URL; the observer tag order_info
        // equals the action name.
        repository.getOrderDetail(ApiUrls.buildUrl("Memberorder", "order_info"), map).subscribe(createObserver("order_info"));
    }


    /**
     * 订单详情取消订单接口
     *
     * @param order_id 订单id
     */
    public void cancelOrder(int order_id) {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("order_id", order_id);
        repository.postOrderAction(ApiUrls.buildUrl("Memberorder", "order_cancel"), map).subscribe(createObserver("order_cancel"));
    }


    /**
     * 确认收货
     *
     * @param order_id 订单id
     */
    public void confirmReceive(int order_id) {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("order_id", order_id);
        repository.putOrderStatus(ApiUrls.buildUrl("Memberorder", "order_receive"), map).subscribe(createObserver("order_receive"));
    }


    /**
     * 立即支付
     */
    public void payNew(String pay_sn, String password, int rcb_pay, String pb_pay, String payment_code) {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("pay_sn", pay_sn);
        map.put("password", password);
        map.put("rcb_pay", rcb_pay);
        map.put("pd_pay", pb_pay);
        map.put("payment_code", payment_code);
        // Payment uses the Memberpayment controller and carries the pay_sn, not an order_id; the
        // password and payment flags go in the same map.
        repository.postOrderReview(ApiUrls.buildUrl("Memberpayment", "pay_new"), map).subscribe(createObserver("pay_new"));
    }

    /**
     * 退款
     *
     * @param order_id        订单编号
     * @param order_goods_id  商品订单编号
     * @param refund_amount   退款金额
     * @param goods_num       退款数量
     * @param reason_id       退款原因
     * @param refund_type     退款类型
     * @param buyer_message   退款说明
     */

    public void postRefund(int order_id, int order_goods_id, String refund_amount, int goods_num, int reason_id, int refund_type, String buyer_message) {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("order_id", order_id);
        map.put("order_goods_id", order_goods_id);
        map.put("refund_amount", refund_amount);
        map.put("goods_num", goods_num);
        map.put("reason_id", reason_id);
        map.put("refund_type", refund_type);
        map.put("buyer_message", buyer_message);

        // Refund submission sends all seven caller values unchanged; refund_amount stays a String,
        // so any number formatting is left to the caller.
        repository.deleteOrder(ApiUrls.buildUrl("Memberrefund", "refund_post"), map).subscribe(createObserver("refund_post"));
    }



    public void loadRefundForm(int order_id) {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("order_id", order_id);
        // Loads the refund form for a whole order, keyed only by order_id and the session key.
        repository.postOrderCancel(ApiUrls.buildUrl("Memberrefund", "refund_all_form"), map).subscribe(createObserver("refund_all_form"));
    }
}
