/*
 * Drives the shop's order and after-sales screens under Robolectric against a shop server started
 * once when the class loads, and checks both what the screens show and what the server then
 * reports. Each test opens a screen in one of two ways: through a screen's static start() from the
 * bare activity made in logIn followed by open(), or by tapping a view and building the activity
 * from the intent that the tap started. Every wait goes through the private waitFor, which idles
 * the main looper between checks so posted work and list layouts run. Saved state is read back
 * through fresh view models in orderInfo and reviews, not from the screens. All tests share one
 * server, so a later test sees the orders that earlier tests cancelled, received, evaluated or
 * refunded.
 */
package com.zenviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenviro.adapter.MyOrderAdapter;
import com.zenviro.bean.EvalListBean;
import com.zenviro.bean.Login;
import com.zenviro.bean.OrderBean;
import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.frgment.order.ExChangeOrderRefundFragment;
import com.zenviro.frgment.order.OrderAllFragment;
import com.zenviro.frgment.order.OrderCompleteFragment;
import com.zenviro.frgment.order.WaitDeliverFragment;
import com.zenviro.frgment.order.WaitPayFragment;
import com.zenviro.frgment.order.WaitReceiveFragment;
import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.childviewmodel.mall.CommentVm;
import com.zenviro.viewmodel.childviewmodel.mall.OrderInfoVm;

import app.session.UserSession;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Orders and after-sales through the app's own screens, for the seeded member 13800000000 whose
 * orders 1 to 4 are unpaid, paid, shipped and received. The tests run in name order, t1 to t8,
 * and each goes on from the orders the earlier ones left.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderJobsTest extends ShopTestBase {
    static {
        // Runs when the class loads, before any test method or @Before, so the server is up for
        // the session key fetched in logIn.
        ShopServerSupport.start();
    }

    /** The screen the app's start() calls are made from. */
    private Activity app;

    /**
     * Runs before every test: a fresh bare activity is the context for start() calls, and the
     * session is reset to the seeded member's key from the server, so no test depends on a screen
     * left open by the one before.
     */
    @Before
    public void logIn() {
        // open() reads the intents this activity started, so every start(app, ...) must be
        // followed by exactly one open() before the next start.
        app = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.setUserInfo(new Login.UserInfoDTO("member", 0, ShopServerSupport.server().loginKey("13800000000")));
    }

    @Test
    public void t1_ordersShowUnderTheirStateTabs() throws Exception {
        // The orders screen is reached the way a user gets there, and the index extra it carries
        // chooses the tab it opens on.
        Intent next = fromMine(R.id.rl_order);
        assertEquals(0, next.getIntExtra(MyOrderActiviy.INDEX_EXTRA, -1));
        FragmentActivity orders = Robolectric.buildActivity(MyOrderActiviy.class, next).setup().get();
        // sns sorts the order numbers, so this pattern checks that all four seeded orders are
        // present, not the order they are shown in.
        assertTrue(listed(fragment(orders, OrderAllFragment.class)).matches(".*0001.*0002.*0003.*0004.*"));
        // Each tab must list an order in its own state and not one in a neighbouring state, so a
        // tab that showed everything would fail here.
        assertListed(fragment(orders, WaitPayFragment.class), "9000000000000001", "9000000000000002");
        assertListed(fragment(orders, WaitDeliverFragment.class), "9000000000000002", "9000000000000001");
        assertListed(fragment(orders, WaitReceiveFragment.class), "9000000000000003", "9000000000000004");
        assertListed(fragment(orders, OrderCompleteFragment.class), "9000000000000004", "9000000000000003");
        // The label is read from visible rows only, because texts skips hidden views.
        assertTrue(texts(fragment(orders, WaitPayFragment.class).getView()).contains("订单号："));
    }

    @Test
    public void t2_rowOpensTheOrderDetails() throws Exception {
        // Index 2 opens the screen on the waiting-to-ship tab, which holds the paid order 2.
        MyOrderActiviy.start(app, 2);
        FragmentActivity orders = open(MyOrderActiviy.class);
        View deliver = shown(fragment(orders, WaitDeliverFragment.class));
        RecyclerView list = deliver.findViewById(R.id.rv_order);
        ShopApiCalls.tap(row(list, "9000000000000002"));
        // The row tap's intent must carry the order id, here 2, because the details screen is
        // built from exactly that intent.
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("order_id", 0));
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        // The order number appears only after the details answer arrives, so the state and
        // visibility checks below wait on it.
        waitFor(() -> text(details, R.id.tv_order_sn).equals("9000000000000002"));
        assertEquals("待发货", text(details, R.id.tv_state_desc));
        assertTrue(text(details, R.id.tv_address).length() > 0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.cl_wait_deliver).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.cl_wait_pay).getVisibility());
    }

    @Test
    public void t3_cancelAnUnpaidOrderOnlyAfterConfirming() throws Exception {
        OrderDetailsActivity.start(app, 1);
        FragmentActivity details = open(OrderDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.cl_wait_pay).getVisibility() == View.VISIBLE);
        ShopApiCalls.tap(details.findViewById(R.id.tv_delete_order));
        View dialog = dialog(details, "del_order");
        assertEquals("是否取消该订单", text(dialog, R.id.text_view_content));
        ShopApiCalls.tap(dialog.findViewById(R.id.text_view_cancel));
        // Backing out of the dialog must leave the order untouched: it is still 10 on the server,
        // and 0 only after the confirm below.
        assertEquals(10, orderInfo(1).getOrder_state());

        ShopApiCalls.tap(details.findViewById(R.id.tv_delete_order));
        ShopApiCalls.tap(dialog(details, "del_order").findViewById(R.id.text_view_determine));
        // A confirmed cancel closes the details screen, and once it has the server reports order 1
        // as 0.
        waitFor(details::isFinishing);
        assertEquals(0, orderInfo(1).getOrder_state());

        // Cancelled from a row of 待付款, then of 全部: each tab still lists every other order.
        for (int i = 0; i < 3; i++) {
            // Order 1 is cancelled now, so these three new orders are the only unpaid ones, which
            // the size check below relies on.
            placeOrder();
        }
        MyOrderActiviy.start(app, 1);
        FragmentActivity orders = open(MyOrderActiviy.class);
        Fragment all = fragment(orders, OrderAllFragment.class);
        Fragment waitPay = fragment(orders, WaitPayFragment.class);
        shown(all);
        shown(waitPay);
        // Both snapshots are taken before any cancel; cancelFirstUnpaidRow edits them in place, so
        // the second call expects the first cancel to be gone as well.
        List<String> allLeft = sns(all);
        List<String> unpaidLeft = sns(waitPay);
        assertEquals(3, unpaidLeft.size());
        cancelFirstUnpaidRow(orders, waitPay, unpaidLeft, allLeft);

        // The all-orders tab mixes states, so the second cancel has to find an unpaid row among
        // paid, shipped and received ones.
        tapTab(orders, "全部");
        cancelFirstUnpaidRow(orders, all, unpaidLeft, allLeft);
    }

    /** Cancels the top unpaid row of a tab; both tabs must still list every other order. */
    private void cancelFirstUnpaidRow(FragmentActivity orders, Fragment tab, List<String> unpaid, List<String> all)
            throws Exception {
        // The row is chosen from the adapter's data rather than the views, so rows that are not
        // laid out are still searched.
        RecyclerView list = tab.getView().findViewById(R.id.rv_order);
        List<OrderBean.OrderGroupListBean> rows = ((MyOrderAdapter) list.getAdapter()).getData();
        int at = 0;
        // Scans for the first group whose first order is still unpaid; if there is none, get runs
        // past the end and throws.
        while (!unpaid.contains(rows.get(at).getOrder_list().get(0).getOrder_sn())) {
            at++;
        }
        String sn = rows.get(at).getOrder_list().get(0).getOrder_sn();
        int count = rows.size();
        // findViewByPosition returns only laid-out rows, so the chosen row has to be on screen for
        // this tap to reach it.
        ShopApiCalls.tap(list.getLayoutManager().findViewByPosition(at).findViewById(R.id.tv_delete_order));
        ShopApiCalls.tap(dialog(orders, "del_order").findViewById(R.id.text_view_determine));
        // rows is the adapter's own list, read again on each poll, so the wait ends once the
        // cancelled row has left it; with three rows, the wait is for two.
        waitFor(() -> rows.size() == count - 1);
        unpaid.remove(sn);
        all.remove(sn);
        // Both tabs are compared, not just the tab that was tapped, so a cancel that refreshed
        // only one list fails here.
        assertEquals(all, sns(fragment(orders, OrderAllFragment.class)));
        assertEquals(unpaid, sns(fragment(orders, WaitPayFragment.class)));
    }

    @Test
    public void t4_confirmReceiptOfAShippedOrder() throws Exception {
        MyOrderActiviy.start(app, 3);
        FragmentActivity orders = open(MyOrderActiviy.class);
        View receive = shown(fragment(orders, WaitReceiveFragment.class));
        // The first laid-out row is taken, and the next line checks that it is order 3 before its
        // button is used.
        View row = ((RecyclerView) receive.findViewById(R.id.rv_order)).getChildAt(0);
        assertTrue(texts(row).contains("9000000000000003"));
        ShopApiCalls.tap(row.findViewById(R.id.tv_receiving_confirm_receive));
        // 40 is the state the server reports once receipt is confirmed; the completed tab must
        // then list order 3 as well.
        waitFor(() -> orderInfo(3).getOrder_state() == 40);
        Fragment complete = fragment(orders, OrderCompleteFragment.class);
        waitFor(() -> listed(complete).contains("9000000000000003"));
    }

    @Test
    public void t5_trackAShipmentAndNoTrackingBeforeShipping() throws Exception {
        // Order 3 has shipped, so its goods row offers tracking; below, order 2 has not shipped
        // and the tracking screen must show its empty state.
        OrderDetailsActivity.start(app, 3);
        FragmentActivity details = open(OrderDetailsActivity.class);
        RecyclerView goods = details.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getChildCount() > 0);
        ShopApiCalls.tap(goods.getChildAt(0).findViewById(R.id.tv_logistics));
        Intent next = shadowOf(details).getNextStartedActivity();
        Activity tracking = Robolectric.buildActivity(LogisticsDetailsActivity.class, next).setup().get();
        waitFor(() -> text(tracking, R.id.tv_order_number).equals("SF1234567890"));
        assertEquals("物流公司：顺丰速运", text(tracking, R.id.tv_logistics_name));
        assertTrue(texts(tracking.findViewById(R.id.rv_logistics)).contains("商家已发货"));

        LogisticsDetailsActivity.start(app, 2, 105, "", "");
        Activity none = open(LogisticsDetailsActivity.class);
        // For an order with no shipment the tracking block hides, the empty view shows, and a
        // toast is raised.
        waitFor(() -> none.findViewById(R.id.ll_logistics).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void t6_evaluateWithStarsTextAndPhoto() throws Exception {
        OrderDetailsActivity.start(app, 4);
        FragmentActivity details = open(OrderDetailsActivity.class);
        waitFor(() -> text(details, R.id.tv_order_sn).length() > 0);
        ShopApiCalls.tap(details.findViewById(R.id.tv_evaluate));
        Activity evaluate = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView goods = evaluate.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getChildCount() > 0);
        View row = goods.getChildAt(0);

        // Submitting before any stars are set must be refused with a toast and leave the screen
        // open.
        ShopApiCalls.tap(evaluate.findViewById(R.id.btn_submit));
        assertEquals("请对商品评分", ShadowToast.getTextOfLatestToast());

        tapStars(row.findViewById(R.id.id_ratingbar1));
        ((EditText) row.findViewById(R.id.ed_content)).setText("很好用");
        RecyclerView pics = row.findViewById(R.id.recycler);
        // Tapping the first picture slot starts the picker for a result; that intent is captured
        // so a result can be fed back to it.
        ShopApiCalls.tap(pics.getChildAt(0).findViewById(R.id.fiv));
        Intent pick = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        // A small temp file stands in for the picked photo so the screen has a real path to
        // upload.
        File photo = File.createTempFile("evaluate", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The path is set both as the plain path and as the Android Q path, so the screen finds
        // the file whichever field it reads.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        media.setAndroidQToPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's result is delivered to the exact intent that was started, with the
        // selection list under the library's own result key.
        shadowOf(evaluate).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Waits for the most recent dialog to close; a dialog must have been shown after the pick,
        // or getLatestDialog has none to check.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The submit button already took a tap above, so its debounce has to pass before this
        // second tap counts.
        pause();
        ShopApiCalls.tap(evaluate.findViewById(R.id.btn_submit));
        waitFor(evaluate::isFinishing);
        // Evaluation state 1 on the server and the review on goods 101 check that the text and the
        // uploaded image path were saved.
        assertEquals(1, orderInfo(4).getEvaluation_state());
        EvalListBean.GoodsEvalListBean review = reviews(101).get(0);
        assertEquals("很好用", review.getGeval_content());
        assertTrue(review.getGeval_image().contains("public/uploads/evaluate/"));
    }

    @Test
    public void t6b_evaluationWithoutTextIsSavedWithTheDefaultText() throws Exception {
        // Order 3 was received in t4, so it can now be evaluated.
        EvaluateActivity.start(app, 3);
        Activity evaluate = open(EvaluateActivity.class);
        RecyclerView goods = evaluate.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getChildCount() > 0);
        tapStars(goods.getChildAt(0).findViewById(R.id.id_ratingbar1));
        // text typed and then cleared is not sent
        ((EditText) goods.getChildAt(0).findViewById(R.id.ed_content)).setText("一般");
        ((EditText) goods.getChildAt(0).findViewById(R.id.ed_content)).setText("");
        ShopApiCalls.tap(evaluate.findViewById(R.id.btn_submit));
        waitFor(evaluate::isFinishing);
        // The review is read from goods 108 on the server, which must hold the default text
        // because the field ends empty.
        assertEquals("好评", reviews(108).get(0).getGeval_content());
    }

    @Test
    public void t7_applyForARefundNeedsAReason() throws Exception {
        OrderDetailsActivity.start(app, 2);
        FragmentActivity details = open(OrderDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.cl_wait_deliver).getVisibility() == View.VISIBLE);
        ShopApiCalls.tap(details.findViewById(R.id.tv_deliver_back_sale));
        Activity type = Robolectric.buildActivity(AfterSalesTypeActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // The screen for choosing the after-sales type is used only once that group has hidden.
        waitFor(() -> type.findViewById(R.id.cl_refunds).getVisibility() == View.GONE);
        ShopApiCalls.tap(type.findViewById(R.id.cl_refund));
        Intent next = shadowOf(type).getNextStartedActivity();
        // The refund entry starts the apply screen with type 1, and the apply screen is built from
        // that intent.
        assertEquals(1, next.getIntExtra("type", 0));
        FragmentActivity apply = Robolectric.buildActivity(ExchangeApplyActivity.class, next).setup().get();
        // Waits until the refund amount holds more than one character, so the amount loaded from
        // the server is shown and not just a placeholder.
        waitFor(() -> text(apply, R.id.tv_refund_amount).length() > 1);

        ShopApiCalls.tap(apply.findViewById(R.id.btn_submit));
        // A submit with no reason is refused with a toast; the reason is chosen below.
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());

        ShopApiCalls.tap(apply.findViewById(R.id.tv_reason));
        RecyclerView reasons = dialog(apply, "reason").findViewById(R.id.rv_exchange);
        // Choosing the second reason in the dialog must copy its text into the reason field at
        // once.
        ShopApiCalls.tap(reasons.getChildAt(1).findViewById(R.id.cb_exchange));
        assertEquals("商品与描述不符", text(apply, R.id.tv_reason));
        ((EditText) apply.findViewById(R.id.et_message)).setText("拍错了");
        // A tap on submit came just before, so the debounce has to pass first.
        pause();
        ShopApiCalls.tap(apply.findViewById(R.id.btn_submit));
        waitFor(apply::isFinishing);
        // The goods line's refund flag turns "1" on the server once the request is saved; t8 then
        // finds that request in the records.
        assertEquals("1", orderInfo(2).getGoods_list().get(0).getRefund());
    }

    @Test
    public void t8_refundRecordsOpenTheirDetails() throws Exception {
        FragmentActivity records = Robolectric.buildActivity(ExChangeOrderActvity.class, fromMine(R.id.ll_exchange)).setup().get();
        // tapTab matches the bracketed title, so only a tab reading exactly 退款 is tapped.
        tapTab(records, "退款");
        View refunds = fragment(records, ExChangeOrderRefundFragment.class).getView();
        RecyclerView list = refunds.findViewById(R.id.rv_exchange_order);
        waitFor(() -> texts(list).contains("补水保湿面膜10片"));
        String state = texts(row(list, "补水保湿面膜10片"));
        // The state is used as the assert message so a failure shows the whole row text.
        assertTrue(state, state.contains("[待审核]"));
        ShopApiCalls.tap(row(list, "补水保湿面膜10片").findViewById(R.id.tv_details));
        Intent next = shadowOf(records).getNextStartedActivity();
        Activity refund = Robolectric.buildActivity(ExchangeDetailsActivity.class, next).setup().get();
        // Each field shows what t7 submitted for order 2, which is why this test runs after it.
        waitFor(() -> text(refund, R.id.tv_order_sn).equals("订单编号：9000000000000002"));
        assertEquals("售后类型：仅退款", text(refund, R.id.tv_refund_type));
        assertEquals("退款说明：拍错了", text(refund, R.id.tv_buyer_message));
        assertEquals("退款原因：商品与描述不符", text(refund, R.id.tv_refund_reason));
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails at once if the last start() opened some other screen, instead of building the
        // wrong activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps an entry of the mine tab of the app's home screen and returns the screen it starts. */
    private Intent fromMine(int entry) throws Exception {
        // The home screen opens on the tab named in fromMine's comment, and the wait below covers
        // its content loading after setup.
        HomeActivity.start(app, 4);
        FragmentActivity home = open(HomeActivity.class);
        waitFor(() -> home.findViewById(entry) != null && home.findViewById(entry).isShown());
        ShopApiCalls.tap(home.findViewById(entry));
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Returns the first attached fragment of the class, and fails the test if none is attached.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Waits until the tab's order list has at least one row, so it never returns for a tab whose
     * list stays empty.
     */
    private static View shown(Fragment fragment) throws Exception {
        View view = fragment.getView();
        RecyclerView list = view.findViewById(R.id.rv_order);
        waitFor(() -> list.getChildCount() > 0);
        return view;
    }

    /** The shown row of a list that reads the given text. */
    private static View row(RecyclerView list, String text) {
        // Only rows that are laid out now are children, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row reads " + text);
    }

    /**
     * The message is the tab's sorted list, so a failure shows what the tab held.
     */
    private static void assertListed(Fragment tab, String listed, String notListed) throws Exception {
        String sns = listed(tab);
        assertTrue(sns, sns.contains(listed) && !sns.contains(notListed));
    }

    /** The order numbers an order tab lists, once it has loaded. */
    private static String listed(Fragment tab) throws Exception {
        // Returns the list's toString, for example "[9000000000000001, 9000000000000002]", so
        // checks are on substrings.
        shown(tab);
        return sns(tab).toString();
    }

    /** The order numbers an order tab lists now, sorted. */
    private static List<String> sns(Fragment tab) {
        List<String> sns = new ArrayList<>();
        for (OrderBean.OrderGroupListBean group : ((MyOrderAdapter) ((RecyclerView) tab.getView().findViewById(R.id.rv_order)).getAdapter()).getData()) {
            // Only the first order in a group is taken, and a group with an empty order list
            // throws here.
            sns.add(group.getOrder_list().get(0).getOrder_sn());
        }
        // Sorting makes the result independent of display order, so lists from two tabs can be
        // compared with equals.
        Collections.sort(sns);
        return sns;
    }

    /** Places an unpaid order of one goods for the member, as checkout does. */
    private static void placeOrder() throws Exception {
        // The call must answer with code "200"; otherwise the test fails here, before the screens
        // are checked.
        assertEquals("200", ShopApiCalls.post("memberbuy/buy_step2", UserSession.getUserInfo().getKey(),
                "cart_id", "101|1", "vat_hash", "1", "offpay_hash", "1", "offpay_hash_batch", "1").get("code").getAsString());
    }

    /** Taps the tab of a tabbed screen (orders, refund records) that reads the given title. */
    private static void tapTab(FragmentActivity screen, String title) throws Exception {
        // The first child of the tab layout is taken as the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Brackets come from texts, so "[全部]" matches only a tab whose text is exactly that
            // title.
            if (texts(strip.getChildAt(i)).contains("[" + title + "]")) {
                ShopApiCalls.tap(strip.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static View dialog(FragmentActivity activity, String tag) throws Exception {
        // The dialog fragment is added after the tap is handled, so the wait comes first; a
        // fragment under this tag that is not a DialogFragment fails the cast.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // getDialog is null until the fragment has created its dialog, so both the dialog and its
        // showing state are waited for.
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        // The decor view is returned so findViewById reaches the dialog's own buttons and lists.
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Lets the debounced submit button take a second tap. */
    private static void pause() throws InterruptedException {
        // Both the real clock and Android's clock move 600 ms, so the debounce lets the next tap
        // through whichever clock it reads.
        Thread.sleep(600);
        SystemClock.sleep(600);
    }

    private static void tapStars(View bar) {
        // A touch one pixel from the right end of the bar; for a bar 300 px wide it lands at x
        // 299, with y 1 just inside the top.
        float x = bar.getWidth() - 1;
        // A down and an up at the same point make one tap, so the bar sees a full touch.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    private static OrderInfoBeanDTO.OrderInfoBean orderInfo(int orderId) throws Exception {
        // A new view model is used for each read, so its live data can only hold this answer and
        // never one left from an earlier call.
        OrderInfoVm vm = new OrderInfoVm();
        vm.loadOrderInfo(orderId);
        return ((OrderInfoBeanDTO) answer(vm)).getOrder_info();
    }

    private static List<EvalListBean.GoodsEvalListBean> reviews(int goodsId) throws Exception {
        CommentVm vm = new CommentVm();
        // The review list is read from the server's answer; the tests look only at its first item.
        vm.loadComments(0, 1, 10, 1, goodsId);
        return ((EvalListBean) answer(vm)).getGoods_eval_list();
    }

    private static Object answer(XlBaseViewModel vm) throws Exception {
        // The wait ends when either the success or the error live data has a value.
        waitFor(() -> vm.getSuccessLiveData().getValue() != null || vm.getErrorLiveData().getValue() != null);
        // Passes only when no error was posted; any error fails the test here.
        assertNotNull(vm.getErrorLiveData().getValue() == null ? "" : null);
        // The success value's result is cast by the caller to the answer type it expects.
        return vm.getSuccessLiveData().getValue().getResult();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are not visible are skipped along with everything under them, so hidden text
        // never counts.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is wrapped in brackets, so "[待审核]" matches one whole text view and never
            // part of a longer one.
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Like ShopServerSupport.waitFor, letting frames pass too so lists lay out their rows. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each poll first lets 20 ms of looper time pass and then checks, so queued callbacks and
        // layout run before every check.
        ShopServerSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }
}
