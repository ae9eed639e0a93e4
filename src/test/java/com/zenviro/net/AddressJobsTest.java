/*
 * Runs the delivery-address screens against the test server for one member: the list, the add and
 * edit form with its area picker, setting a default, and deleting. The test first deletes every
 * address the server holds. It then checks each action both in the list and in the server's
 * address_list. Form screens are built from the intent the list started. submitAndReturn hands the
 * form's result back to the list as the framework would, and the test then waits for the list to
 * show the change.
 */
package com.zenviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Delivery addresses (list, add with the area picker, edit, set default, delete).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest extends ShopTestBase {
    static {
        // Runs once, when the class is initialised, before the test starts.
        ShopServerSupport.start();
    }

    private static JsonArray addresses(String key) throws Exception {
        // The order of this array is what the index-based checks below rely on: the first address
        // added is index 0.
        return ShopApiCalls.post("memberaddress/address_list", key).getAsJsonObject("result")
                .getAsJsonArray("address_list");
    }

    /**
     * The list's row at position, scrolled to as a user would. (CartJobsTest.row would initialise
     * CartJobsTest, whose static start() resets the server and its keys in the middle of this test.)
     */
    private static void submitAndReturn(ReceiveAddressActivity list, Intent asked, BuildAddressActivity form)
            throws Exception {
        // Submits, waits until the form finishes, then delivers the form's result code and intent
        // to the list against the intent that opened the form, so the list's result handler runs
        // as on a real return.
        ShopApiCalls.tap(form.findViewById(R.id.btn_submit));
        ShopServerSupport.waitFor(form::isFinishing);
        shadowOf(list).receiveResult(asked, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void addEditSetDefaultAndDeleteFollowTheServerAndAnIncompleteFormIsRefused() throws Exception {
        String key = ShopApiCalls.logIn("13700000000");
        // Deletes every existing address so that the list starts empty and the address added below
        // is index 0.
        for (JsonElement a : addresses(key)) {
            ShopApiCalls.post("memberaddress/address_del", key, "address_id", a.getAsJsonObject().get("address_id"));
        }
        ReceiveAddressActivity list = Robolectric.buildActivity(ReceiveAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiveAddressActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_receive_address);

        // add: each empty field is refused in turn, the area comes from the picker
        ShopApiCalls.tap(list.findViewById(R.id.btn_add_address));
        Intent asked = shadowOf(list).getNextStartedActivity();
        BuildAddressActivity form = Robolectric.buildActivity(BuildAddressActivity.class, asked).setup().get();
        // Submitting is refused in field order: name, then area, then detail. Each refusal toasts
        // at once, and the empty address_list below confirms that none of them reached the server.
        ShopApiCalls.tap(form.findViewById(R.id.btn_submit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ed_name)).setText("吴小");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13700000000");
        ShopApiCalls.tap(form.findViewById(R.id.btn_submit));
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        ShopApiCalls.tap(form.findViewById(R.id.cl_address));
        // Accepting the area picker without changing it selects the area shown on the next line,
        // which the server later stores as area_id 110101.
        ShopApiCalls.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.tv_select_address)).getText().toString());
        ShopApiCalls.tap(form.findViewById(R.id.btn_submit));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, addresses(key).size());
        ((EditText) form.findViewById(R.id.ed_address_detail)).setText("王府井大街1号");
        submitAndReturn(list, asked, form);
        // The adapter holds one item besides the addresses: one address gives a count above 1, two
        // give above 2, and after the delete one address gives exactly 2.
        ShopServerSupport.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        View first = ShopApiCalls.row(rows, 0);
        assertEquals("北京市北京市东城区王府井大街1号", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        // The only address is marked as the default.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
        JsonObject added = addresses(key).get(0).getAsJsonObject();
        assertEquals(110101, added.get("area_id").getAsInt());

        // edit it
        ShopApiCalls.tap(first.findViewById(R.id.ll_edit));
        asked = shadowOf(list).getNextStartedActivity();
        form = Robolectric.buildActivity(BuildAddressActivity.class, asked).setup().get();
        // The edit form is filled from the row's address.
        assertEquals("王府井大街1号", ((EditText) form.findViewById(R.id.ed_address_detail)).getText().toString());
        ((EditText) form.findViewById(R.id.ed_address_detail)).setText("王府井大街2号");
        submitAndReturn(list, asked, form);
        ShopServerSupport.waitFor(() -> ((TextView) ShopApiCalls.row(rows, 0).findViewById(R.id.tv_address))
                .getText().toString().endsWith("2号"));
        // The server keeps the street text under area_info; the direct address_add call below also
        // sends the region under address_detail and the street under area_info.
        assertEquals("王府井大街2号", addresses(key).get(0).getAsJsonObject().get("area_info").getAsString());

        // a second address becomes the default
        ShopApiCalls.post("memberaddress/address_add", key, "true_name", "吴小", "mob_phone", "13700000000",
                "address_detail", "上海市上海市黄浦区", "area_info", "南京东路3号", "city_id", 310100, "area_id", 310101);
        // The second address is added over the API, not through the form. Delivering RESULT_SAVED
        // against the last request intent is what the test relies on to make the list load again.
        shadowOf(list).receiveResult(asked, BuildAddressActivity.RESULT_SAVED, null);
        ShopServerSupport.waitFor(() -> rows.getAdapter().getItemCount() > 2);
        // Tapping row 1's default switch makes that address the default on the server and clears
        // the flag on the first one. The server returns is_default as a string.
        ShopApiCalls.tap(ShopApiCalls.row(rows, 1).findViewById(R.id.ll_address_default));
        ShopServerSupport.waitFor(() -> "1".equals(addresses(key).get(1).getAsJsonObject().get("is_default").getAsString()));
        assertEquals("0", addresses(key).get(0).getAsJsonObject().get("is_default").getAsString());
        ShopServerSupport.waitFor(() -> ShopApiCalls.row(rows, 1).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);

        // delete the first
        ShopApiCalls.tap(ShopApiCalls.row(rows, 0).findViewById(R.id.ll_delete));
        // Deleting row 0 leaves one address on the server, and the count of 2 includes the
        // adapter's extra item.
        ShopServerSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(1, addresses(key).size());
        assertEquals("南京东路3号", addresses(key).get(0).getAsJsonObject().get("area_info").getAsString());
        assertTrue(((TextView) ShopApiCalls.row(rows, 0).findViewById(R.id.tv_address)).getText().toString()
                .endsWith("南京东路3号"));
    }
}
