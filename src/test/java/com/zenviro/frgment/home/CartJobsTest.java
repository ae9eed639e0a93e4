/*
 * Exercises HomeActivity's cart tab against the cart the test server keeps for one member: the
 * rows, quantity changes bounded by one and by the stock, the total of the selected rows, and
 * deletion behind a confirmation dialog. Each test logs in through ShopApiCalls, empties the cart
 * and adds goods over the API before opening the screen, so the screen starts from a known server
 * state. After each tap, the test reads the server's cart again to check that the change reached
 * it. openCart builds HomeActivity from the intent that HomeActivity.start fired for tab 3.
 */
package com.zenviro.frgment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zenviro.net.HomeActivity;
import com.zenviro.net.R;
import com.zenviro.net.ShopApiCalls;
import com.zenviro.net.ShopServerSupport;
import com.zenviro.net.ShopTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart tab (view, quantities, delete) against the stand-in server's cart.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest extends ShopTestBase {
    static {
        // Runs once, when the class is initialised, before any test of this class.
        ShopServerSupport.start();
    }

    /**
     * Both tests use this member, so each one empties the cart first instead of relying on the
     * order the tests run in.
     */
    private static final String MOBILE = "13700000000";

    private HomeActivity openCart() {
        // start only fires an intent, which Robolectric records; the activity is then built from
        // that recorded intent, so the extras that start put on it reach the activity.
        HomeActivity.start(RuntimeEnvironment.getApplication(), 3);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    @Test
    public void cartShowsItsRowsAndQuantityChangesReachTheServerWithinOneAndStock() throws Exception {
        String key = ShopApiCalls.logIn(MOBILE);
        ShopApiCalls.emptyCart(key);
        // Goods 104's stock is read from the server, so the limits checked below follow whatever
        // stock the server holds rather than a fixed number.
        int stock = ShopApiCalls.post("goods/goods_detail", key, "goods_id", 104).getAsJsonObject("result")
                .getAsJsonObject("goods_info").get("goods_storage").getAsInt();
        ShopApiCalls.post("membercart/cart_add", key, "goods_id", 102, "quantity", 1);
        // Adding stock - 1 leaves room for exactly one more unit: the first tap on add reaches the
        // stock and the second is refused.
        ShopApiCalls.post("membercart/cart_add", key, "goods_id", 104, "quantity", stock - 1);

        HomeActivity home = openCart();
        final TextView count = home.findViewById(R.id.tv_cart_goods_count);
        // The cart title shows the row count once the cart has loaded, and the rows are read only
        // after that.
        ShopServerSupport.waitFor(() -> "购物车(2)".equals(count.getText().toString()));
        RecyclerView list = home.findViewById(R.id.rv_goods_list);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_you_like).getVisibility());

        // one of 102 cannot go lower
        assertEquals("1", ((TextView) ShopApiCalls.row(list, 0).findViewById(R.id.tv_edit_buy_number)).getText().toString());
        // Row 0 holds a single unit, so subtract is refused with a toast, which is checked right
        // after the tap without a wait.
        ShopApiCalls.tap(ShopApiCalls.row(list, 0).findViewById(R.id.tv_subtract));
        assertEquals("商品不能再减少了", ShadowToast.getTextOfLatestToast());

        // 104 goes up to its stock and no further
        ShopApiCalls.tap(ShopApiCalls.row(list, 1).findViewById(R.id.tv_add));
        // The row's number follows the server's answer, so the test waits for it to reach the
        // stock.
        ShopServerSupport.waitFor(() -> String.valueOf(stock).equals(((TextView) ShopApiCalls.row(list, 1)
                .findViewById(R.id.tv_edit_buy_number)).getText().toString()));
        // The server's cart must hold the new quantity as well. Index 1 relies on the server
        // listing goods in the order they were added (102, then 104).
        assertEquals(stock, ShopApiCalls.cart(key).get(1).getAsJsonObject().get("goods_num").getAsInt());
        ShopApiCalls.tap(ShopApiCalls.row(list, 1).findViewById(R.id.tv_add));
        // At the stock, a further add is refused with a toast, checked at once.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        ShopApiCalls.tap(ShopApiCalls.row(list, 1).findViewById(R.id.tv_subtract));
        // Subtract takes the server's quantity back to stock - 1. The next wait then holds until
        // the row's text follows, so the total below is computed from the settled quantity.
        ShopServerSupport.waitFor(() -> ShopApiCalls.cart(key).get(1).getAsJsonObject().get("goods_num").getAsInt()
                == stock - 1);

        // selecting both rows totals them: 29.90 + (stock - 1) x 19.90
        ShopServerSupport.waitFor(() -> String.valueOf(stock - 1).equals(((TextView) ShopApiCalls.row(list, 1)
                .findViewById(R.id.tv_edit_buy_number)).getText().toString()));
        // Selecting both rows makes the total the sum of price times quantity. With a stock of 5,
        // for example, that is 29.90 + 4 × 19.90 = 109.50, shown as ¥109.50.
        ShopApiCalls.tap(ShopApiCalls.row(list, 0).findViewById(R.id.iv_select));
        ShopApiCalls.tap(ShopApiCalls.row(list, 1).findViewById(R.id.iv_select));
        ShopApiCalls.row(list, 0);
        // The doubles are summed first and DecimalFormat("0.00") then rounds to two decimals, so
        // small floating-point remainders of the sum do not reach the compared text.
        assertEquals("¥" + new java.text.DecimalFormat("0.00").format(29.90 + (stock - 1) * 19.90),
                ((TextView) home.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void deleteAsksFirstRemovesTheSelectedRowsAndAnEmptyCartShowsRecommendations() throws Exception {
        String key = ShopApiCalls.logIn(MOBILE);
        ShopApiCalls.emptyCart(key);
        // Goods 101 and 106 are added in that order, so row 0 is 101, and deleting it must leave
        // only 106 on the server.
        ShopApiCalls.post("membercart/cart_add", key, "goods_id", 101, "quantity", 1);
        ShopApiCalls.post("membercart/cart_add", key, "goods_id", 106, "quantity", 1);

        HomeActivity home = openCart();
        final TextView count = home.findViewById(R.id.tv_cart_goods_count);
        ShopServerSupport.waitFor(() -> "购物车(2)".equals(count.getText().toString()));
        RecyclerView list = home.findViewById(R.id.rv_goods_list);

        // With no row selected, delete only toasts, and no dialog is shown.
        ShopApiCalls.tap(home.findViewById(R.id.tv_cart_del));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        ShopApiCalls.tap(ShopApiCalls.row(list, 0).findViewById(R.id.iv_select));
        ShopApiCalls.tap(home.findViewById(R.id.tv_cart_del));
        // Idling the main looper lets the dialog fragment's transaction commit, so the fragment
        // tagged del_goods can be found.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("del_goods");
        // Cancel must leave both goods on the server.
        ShopApiCalls.tap(ask.getView().findViewById(R.id.text_view_cancel));
        assertEquals(2, ShopApiCalls.cart(key).size());

        ShopApiCalls.tap(home.findViewById(R.id.tv_cart_del));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ask = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("del_goods");
        // Confirming removes only the selected row, and the title then counts one.
        ShopApiCalls.tap(ask.getView().findViewById(R.id.text_view_determine));
        ShopServerSupport.waitFor(() -> "购物车(1)".equals(count.getText().toString()));
        JsonArray left = ShopApiCalls.cart(key);
        assertEquals(1, left.size());
        assertEquals(106, left.get(0).getAsJsonObject().get("goods_id").getAsInt());

        ShopApiCalls.tap(ShopApiCalls.row(list, 0).findViewById(R.id.iv_select));
        ShopApiCalls.tap(home.findViewById(R.id.tv_cart_del));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The last row is deleted the same way. The wait is on the recommendation list having
        // items; the title, the server's cart and the visibility checks are read after it.
        ShopApiCalls.tap(((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("del_goods")).getView().findViewById(R.id.text_view_determine));
        RecyclerView like = home.findViewById(R.id.rv_goods_like);
        ShopServerSupport.waitFor(() -> like.getAdapter().getItemCount() > 0);
        assertEquals("购物车(0)", count.getText().toString());
        assertEquals(0, ShopApiCalls.cart(key).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_you_like).getVisibility());
        // With no rows left, the bottom bar is not visible and the empty-cart view is.
        assertFalse(home.findViewById(R.id.rl_bottom).getVisibility() == View.VISIBLE);
        assertTrue(home.findViewById(R.id.ll_no_goods).getVisibility() == View.VISIBLE);
    }
}
