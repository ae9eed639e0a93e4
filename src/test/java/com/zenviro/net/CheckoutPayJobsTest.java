/*
 * Runs two checkout paths against the shop server started by ShopServerSupport. One places a cart
 * order with a picked address and voucher; the other buys one goods now and pays through
 * PayWebActivity. Each test logs in through ShopApiCalls and drives the screens by hand. Each
 * started activity is built from the intent the previous screen recorded, and results are handed
 * back with receiveResult. Server state is checked through latestOrder and ShopApiCalls.cart.
 * Order state 10 is read as placed but unpaid and 20 as paid, and only
 * ShopServerSupport.server().markPaid moves an order to paid.
 */
package com.zenviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout from the cart and from "buy now", then payment against the stand-in
 * server (which marks an order paid only through the test's markPaid).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayJobsTest extends ShopTestBase {
    static {
        ShopServerSupport.start();
    }

    /**
     * Member account both tests log in as; its orders and cart are shared server state between
     * them.
     */
    private static final String MOBILE = "13900000000";

    /**
     * Reads order_list[0] of order_group_list[0] from the member's order list; the tests treat
     * that entry as the order just placed. An empty list makes get(0) throw instead of returning
     * null.
     */
    private static JsonObject latestOrder(String key) throws Exception {
        return ShopApiCalls.post("memberorder/order_list", key).getAsJsonObject("result")
                .getAsJsonArray("order_group_list").get(0).getAsJsonObject()
                .getAsJsonArray("order_list").get(0).getAsJsonObject();
    }

    /**
     * Throws if the id is missing from the activity or is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The order must already be loading: settle, then wait for the store rows. Tapping the first
     * store's voucher count opens a dialog tagged "dialog", and idling attaches it before it is
     * looked up. The first voucher's end date must read as a yyyy-MM-dd date. Picking it turns the
     * ¥178.00 total into ¥168.0 (voucher of 10 off), shown with one decimal. The last idle runs
     * any work posted by the pick.
     */
    private static void pickTheVoucher(GoodsOrderActivity order) throws Exception {
        ShopServerSupport.settle();
        RecyclerView stores = order.findViewById(R.id.rv_goods);
        ShopServerSupport.waitFor(() -> stores.getAdapter().getItemCount() > 0);
        ShopApiCalls.tap(ShopApiCalls.row(stores, 0).findViewById(R.id.tv_voucher_count));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment vouchers = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("dialog");
        View voucher = ShopApiCalls.row(vouchers.getView().findViewById(R.id.rv_voucher_add), 0);
        String endDate = ((TextView) voucher.findViewById(R.id.tv_end_date)).getText().toString();
        assertTrue(endDate, endDate.matches("有效期:\\d{4}-\\d{2}-\\d{2}"));
        ShopApiCalls.tap(voucher.findViewById(R.id.tv_point));
        assertEquals("¥168.0", text(order, R.id.tv_total_price));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void cartCheckoutWithPickedAddressAndVoucherPlacesAnUnpaidOrderAndEmptiesTheCart() throws Exception {
        // logIn returns the member key that the direct ShopApiCalls posts and latestOrder send.
        String key = ShopApiCalls.logIn(MOBILE);
        // An empty cart first makes the later cart-count label and the final empty-cart check
        // depend only on this test's one row.
        ShopApiCalls.emptyCart(key);
        // Claims voucher tid 1 on the server, so checkout has a voucher to offer for this order.
        ShopApiCalls.post("membervoucher/voucher_point", key, "tid", 1);
        ShopApiCalls.post("membercart/cart_add", key, "goods_id", 103, "quantity", 2);

        // The start is recorded on the application's shadow because it is made from the
        // application context; the 3 opens the tab whose cart views are read next.
        HomeActivity.start(RuntimeEnvironment.getApplication(), 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // One cart row for goods 103 reads "(1)" even though its quantity is 2.
        ShopServerSupport.waitFor(() -> "购物车(1)".equals(text(home, R.id.tv_cart_goods_count)));
        ShopApiCalls.tap(home.findViewById(R.id.btn_order));
        // With no row selected, ordering only toasts and starts nothing; the next
        // getNextStartedActivity therefore returns the start made after selecting.
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        ShopApiCalls.tap(ShopApiCalls.row(home.findViewById(R.id.rv_goods_list), 0).findViewById(R.id.iv_select));
        ShopApiCalls.tap(home.findViewById(R.id.btn_order));
        Intent toOrder = shadowOf(home).getNextStartedActivity();
        // is_cart 1 marks a cart checkout; the buy-now test expects 0.
        assertEquals(1, toOrder.getIntExtra("is_cart", 0));

        GoodsOrderActivity order = Robolectric.buildActivity(GoodsOrderActivity.class, toOrder).setup().get();
        // Total before any voucher or address: ¥178.00, two decimals.
        ShopServerSupport.waitFor(() -> "¥178.00".equals(text(order, R.id.tv_total_price)));

        // a voucher picked before the address is dropped when the order is worked out again
        pickTheVoucher(order);
        // pick the address on the address screen
        ShopApiCalls.tap(order.findViewById(R.id.rl_address));
        // The intent is kept so receiveResult can match it to the request the order screen made.
        Intent toAddresses = shadowOf(order).getNextStartedActivity();
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, toAddresses)
                .setup().get();
        RecyclerView rows = addresses.findViewById(R.id.rv_receive_address);
        // Waits until at least two addresses are listed, so the list has loaded before the first
        // row is tapped.
        ShopServerSupport.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        ShopApiCalls.tap(ShopApiCalls.row(rows, 0).findViewById(R.id.ll_address));
        // Picking a row ends the address screen with a result instead of opening another.
        assertTrue(addresses.isFinishing());
        // Hands the address screen's result code and data back to the order screen as if the
        // system returned it.
        shadowOf(order).receiveResult(toAddresses, shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());
        assertTrue(text(order, R.id.tv_address).contains("世纪大道100号"));

        // pick the voucher (满99减10) again, once the order is worked out again for the address
        pickTheVoucher(order);

        ShopApiCalls.tap(order.findViewById(R.id.btn_submit));
        ShopServerSupport.waitFor(() -> order.getSupportFragmentManager().findFragmentByTag("submit") != null);
        DialogFragment confirm = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("submit");
        // The confirm dialog shows the full-width ￥ sign and two decimals, unlike the ¥168.0 on
        // the order screen.
        assertEquals("￥168.00", ((TextView) confirm.getView().findViewById(R.id.tv_money)).getText().toString());
        JsonObject placed = latestOrder(key);
        // The order exists but is unpaid (state 10) as soon as the confirm dialog shows, and the
        // bought row has left the cart.
        assertEquals(10, placed.get("order_state").getAsInt());
        assertEquals("168.00", placed.get("order_amount").getAsString());
        assertEquals(0, ShopApiCalls.cart(key).size());
    }

    @Test
    public void buyNowPaysOnThePayPageAndOnlyAPaidOrderReachesTheSuccessScreen() throws Exception {
        String key = ShopApiCalls.logIn(MOBILE);
        CommodityDetailsActivity detail = Robolectric.buildActivity(CommodityDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                        .putExtra("goods_id", 102)).setup().get();
        // Taps buy on each poll until a start is recorded, since a tap made before the goods load
        // starts nothing. peekNextStartedActivity leaves the intent in place for the read below.
        ShopServerSupport.waitFor(() -> {
            ShopApiCalls.tap(detail.findViewById(R.id.btn_buy));
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent toOrder = shadowOf(detail).getNextStartedActivity();
        // Default -1 proves the extra is present and set to 0, not absent.
        assertEquals(0, toOrder.getIntExtra("is_cart", -1));
        GoodsOrderActivity order = Robolectric.buildActivity(GoodsOrderActivity.class, toOrder).setup().get();
        ShopServerSupport.waitFor(() -> "¥29.90".equals(text(order, R.id.tv_total_price)));
        ShopApiCalls.tap(order.findViewById(R.id.btn_submit));
        ShopServerSupport.waitFor(() -> order.getSupportFragmentManager().findFragmentByTag("submit") != null);
        DialogFragment confirm = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("submit");
        ShopApiCalls.tap(confirm.getView().findViewById(R.id.btn_confirm_pay));
        // Paying from the confirm dialog starts the pay page and finishes the order screen.
        ShopServerSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(order).getNextStartedActivity();
        assertTrue(order.isFinishing());
        String paySn = latestOrder(key).get("pay_sn").getAsString();
        // The extra named order_sn carries the order's pay_sn, which also names the page loaded
        // below.
        assertEquals(paySn, toPay.getStringExtra("order_sn"));

        // the user follows the pay page's WeChat link, comes back and says it is done: not paid yet
        ActivityController<PayWebActivity> payScreen = Robolectric.buildActivity(PayWebActivity.class, toPay).setup();
        PayWebActivity pay = payScreen.get();
        WebView web = pay.findViewById(R.id.web_view);
        assertEquals(ShopServerSupport.server().baseUrl() + "pay/" + paySn + ".html", shadowOf(web).getLastLoadedUrl());
        // an ordinary link starts no payment, so coming back to the page asks nothing
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Robolectric's WebView does not navigate on its own, so the client's
        // shouldOverrideUrlLoading is called directly to act as a link the user followed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, shadowOf(web).getLastLoadedUrl());
        // Pausing and resuming stands for leaving the app and coming back; only a payment link
        // followed before it makes the resume ask.
        payScreen.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // assertSame on the dialog object proves no new dialog was shown.
        assertSame(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=" + paySn);
        payScreen.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Saying it succeeded makes the screen ask the server; the order is still unpaid, so the
        // screen finishes with the 订单未支付 toast and the state stays 10.
        ShopApiCalls.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_success));
        ShopServerSupport.waitFor(pay::isFinishing);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(10, latestOrder(key).get("order_state").getAsInt());

        // After markPaid, a fresh pay screen from the same intent repeats the same link, resume
        // and success tap. Now the check passes and PayStateActivity is started with the amount
        // and state 20.
        ShopServerSupport.server().markPaid(paySn);
        ActivityController<PayWebActivity> again = Robolectric.buildActivity(PayWebActivity.class, toPay).setup();
        // Uses the new controller's own web view; the one from the finished screen has no part in
        // this run.
        shadowOf((WebView) again.get().findViewById(R.id.web_view)).getWebViewClient()
                .shouldOverrideUrlLoading((WebView) again.get().findViewById(R.id.web_view), "weixin://wap/pay?prepayid=" + paySn);
        again.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShopApiCalls.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_success));
        ShopServerSupport.waitFor(() -> again.get().isFinishing());
        // Read from the second pay screen's shadow, since that is the activity that started the
        // state screen.
        Intent toState = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(PayStateActivity.class.getName(), toState.getComponent().getClassName());
        PayStateActivity state = Robolectric.buildActivity(PayStateActivity.class, toState).setup().get();
        assertEquals("支付成功", text(state, R.id.tv_pay_state));
        assertEquals("￥29.90", text(state, R.id.tv_pay_amount));
        assertEquals(20, latestOrder(key).get("order_state").getAsInt());
    }
}
