/*
 * Drives CommodityDetailsActivity through Robolectric with a paused main looper and native
 * graphics, against the shop server that ShopServerSupport starts. Each test starts logged out;
 * logIn puts a server-issued key straight into UserSession. open builds a details screen, pauses
 * and stops the one it covers, and waits until the goods name shows. closeScreens tears the whole
 * stack down after the test. Checks tap views through ShopApiCalls, poll with
 * ShopServerSupport.waitFor, find fragments by type and read the latest toast. The cart check also
 * asks the server directly over HTTP.
 */
package com.zenviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenviro.bean.Login;
import com.zenviro.dialog.GoodsDeliverDialogFragment;
import com.zenviro.dialog.PosterDialogFragment;
import com.zenviro.dialog.StandardsDialogFragment;
import com.zenviro.dialog.myservice.VoucherListDialogFragment;
import com.zenviro.frgment.commoditydetail.CommentFragment;
import com.zenviro.frgment.commoditydetail.GoodsDetailFragment;
import com.zenviro.frgment.commoditydetail.GoodsProfileFragment;
import com.zenviro.frgment.commoditydetail.GoodsRecommendFragment;
import com.zenviro.frgment.commoditydetail.OfficialMaterialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import app.config.AppConfig;
import app.session.UserSession;

/**
 * Goods details, reviews, vouchers, favourites, the poster and the cart, through
 * CommodityDetailsActivity against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsDetailsJobsTest extends ShopTestBase {
    static {
        ShopServerSupport.start();
    }

    @Before
    public void loggedOut() {
        // Session state outlives a test, so clearing it first keeps the guest paths from seeing a
        // member left logged in by an earlier test.
        UserSession.clearUserInfo();
    }

    private static void logIn(String mobile) {
        // Sets the session directly with the key the server issued for that mobile, so no login
        // screen is involved.
        UserSession.setUserInfo(new Login.UserInfoDTO(mobile, 0, ShopServerSupport.server().loginKey(mobile)));
    }

    /**
     * Controllers in the order opened; only the last one is still resumed, the others were paused
     * and stopped by open.
     */
    private final List<ActivityController<CommodityDetailsActivity>> opened = new ArrayList<>();

    /** Closes the screens a test opened, as the system stops a screen that another covers. */
    @After
    public void closeScreens() {
        // Only the last controller is still resumed, so only it is paused and stopped before
        // destroy; the earlier ones are destroyed from the stopped state open left them in. An
        // empty list does nothing.
        for (int i = 0; i < opened.size(); i++) {
            if (i == opened.size() - 1) opened.get(i).pause().stop();
            opened.get(i).destroy();
        }
    }

    private CommodityDetailsActivity open(Intent intent) throws Exception {
        // Covering the previous top screen as the system would, so at most one details screen is
        // resumed at a time.
        if (!opened.isEmpty()) opened.get(opened.size() - 1).pause().stop();
        ActivityController<CommodityDetailsActivity> controller = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup();
        opened.add(controller);
        final CommodityDetailsActivity details = controller.get();
        // A non-empty goods name is taken as the sign that the goods data reached the screen; a
        // goods the server cannot supply makes waitFor fail.
        ShopServerSupport.waitFor(() -> text(details, R.id.tv_profile_goods_name).length() > 0);
        return details;
    }

    private CommodityDetailsActivity open(int goodsId) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("goods_id", goodsId));
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Returns the first fragment of the given type in the activity's own fragment manager, or
        // null if none. Fragments held by child fragment managers are not searched.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    private static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String get(String path) throws Exception {
        // Plain GET. For a non-2xx reply getInputStream throws, so a server error fails the test
        // here.
        HttpURLConnection c = (HttpURLConnection) new URL(path).openConnection();
        // The "\A" delimiter matches only at the start of input, so one token is the whole body;
        // an empty body gives "".
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** A home tile opens the goods with all its tabs filled. */
    @Test
    public void homeTileOpensDetailsWithImagesPriceSpecFreightReviewsRecommendationsAndMaterials() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView[] tiles = new RecyclerView[1];
        // Looked up again on each poll because the home tab's list may not exist or have an
        // adapter yet; the one-slot array lets the lambda store it.
        ShopServerSupport.waitFor(() -> {
            tiles[0] = home.findViewById(R.id.rv_goods_recommend);
            return tiles[0] != null && tiles[0].getAdapter() != null && tiles[0].getAdapter().getItemCount() > 0;
        });
        ShopApiCalls.tap(ShopApiCalls.row(tiles[0], 0));
        // The first home tile is expected to be goods 101, which the text checks below rely on.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("goods_id", -1));

        CommodityDetailsActivity details = open(next);
        assertEquals("赣南脐橙5斤装", text(details, R.id.tv_profile_goods_name));
        // Image pager counter: the first of two images.
        assertEquals("1/2", text(details, R.id.tv_number));
        assertEquals("￥39.90", text(details, R.id.tv_profile_goods_price));
        assertEquals("包邮", text(details, R.id.tv_profile_shipping));
        assertEquals("规格,5斤", text(details, R.id.tv_spec));
        assertEquals(4, ((RecyclerView) fragment(details, GoodsRecommendFragment.class).getView()
                .findViewById(R.id.rl_goods_recommend)).getAdapter().getItemCount());

        GoodsProfileFragment profile = fragment(details, GoodsProfileFragment.class);
        // The comment block shows only once its data has loaded, so its text is read after the
        // wait.
        ShopServerSupport.waitFor(() -> profile.getView().findViewById(R.id.cl_comment).getVisibility() == View.VISIBLE);
        assertEquals("味道一般。", ((TextView) profile.getView().findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("商品评价(2)", ((TextView) profile.getView().findViewById(R.id.tv_comment_count)).getText().toString());

        ShopApiCalls.tap(profile.getView().findViewById(R.id.cl_goods_deliver));
        ShopServerSupport.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("dialog") instanceof GoodsDeliverDialogFragment);
        DialogFragment freight = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("包邮", ((TextView) freight.getView().findViewById(R.id.tv_transport_title)).getText().toString());
        // dismissNow removes the dialog at once, so the next lookup of the "dialog" tag finds only
        // the spec dialog.
        freight.dismissNow();

        ShopApiCalls.tap(profile.getView().findViewById(R.id.cl_standards));
        ShopServerSupport.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("dialog") instanceof StandardsDialogFragment);
        StandardsDialogFragment spec = (StandardsDialogFragment) details.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("￥39.90", ((TextView) spec.getView().findViewById(R.id.tv_price)).getText().toString());
        // the chosen tag tapped off leaves nothing chosen: closing keeps the screen and its choice
        ViewGroup specTags = spec.getView().findViewById(R.id.tag_flowlayout);
        // Tapping the chosen tag unchooses it and leaves the selection empty.
        ShopApiCalls.tap(specTags.getChildAt(0));
        assertTrue(((com.zenviro.widget.flowlayout.TagFlowLayout) specTags).getSelectedList().isEmpty());
        ShopApiCalls.tap(spec.getView().findViewById(R.id.iv_close));
        ShopServerSupport.waitFor(() -> !spec.isAdded());
        // Closing with nothing chosen keeps the screen open and the spec text as it was.
        assertFalse(details.isFinishing());
        assertEquals("规格,5斤", text(details, R.id.tv_spec));
        // each value of the spec group is a choice of its own
        ShopApiCalls.tap(profile.getView().findViewById(R.id.cl_standards));
        ShopServerSupport.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("dialog") instanceof StandardsDialogFragment);
        StandardsDialogFragment again = (StandardsDialogFragment) details.getSupportFragmentManager().findFragmentByTag("dialog");
        // Tapping the second value chooses it on its own, and closing shows that choice in
        // tv_spec.
        ShopApiCalls.tap(((ViewGroup) again.getView().findViewById(R.id.tag_flowlayout)).getChildAt(1));
        ShopApiCalls.tap(again.getView().findViewById(R.id.iv_close));
        ShopServerSupport.waitFor(() -> !again.isAdded());
        assertEquals("规格,10斤", text(details, R.id.tv_spec));

        com.tencent.smtt.sdk.WebView page = fragment(details, GoodsDetailFragment.class).getView().findViewById(R.id.web_view);
        // The detail page URL is AppConfig.productUrl with the goods id appended, 101 here.
        assertEquals(AppConfig.productUrl + 101, page.getUrl());

        // The material fragment may be added later than the others, so both its presence and its
        // rows are waited for.
        ShopServerSupport.waitFor(() -> fragment(details, OfficialMaterialFragment.class) != null
                && ((RecyclerView) fragment(details, OfficialMaterialFragment.class).getView().findViewById(R.id.rv_material))
                .getAdapter().getItemCount() > 0);
        ShopApiCalls.tap(details.findViewById(R.id.rb_material_my));
        // The hide and show are committed as transactions; running the pending ones first makes
        // isHidden current.
        details.getSupportFragmentManager().executePendingTransactions();
        assertTrue(fragment(details, OfficialMaterialFragment.class).isHidden());
        ShopApiCalls.tap(details.findViewById(R.id.rb_material_official));
        details.getSupportFragmentManager().executePendingTransactions();
        assertFalse(fragment(details, OfficialMaterialFragment.class).isHidden());
    }

    /** The comment tab lists the goods' reviews and its tags ask the server for one kind. */
    @Test
    public void commentTabListsReviewsAndItsTagsFilterThem() throws Exception {
        CommodityDetailsActivity details = open(101);
        // Tapping more comments turns the pager to page 1, the comment tab.
        ShopApiCalls.tap(fragment(details, GoodsProfileFragment.class).getView().findViewById(R.id.cl_more_comment));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.viewpager)).getCurrentItem());

        View comments = fragment(details, CommentFragment.class).getView();
        RecyclerView list = comments.findViewById(R.id.rv_goods_comment);
        ShopServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ViewGroup tags = comments.findViewById(R.id.tag_flowlayout);
        // The third tag sets one kind; the server then returns one of the two comments.
        assertEquals(3, tags.getChildCount());
        ShopApiCalls.tap(tags.getChildAt(2));
        ShopServerSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("有两个坏了。", ((TextView) ShopApiCalls.row(list, 0).findViewById(R.id.tv_item_moment_content)).getText().toString());

        // A review without pictures, in a row that showed another review's pictures, shows none.
        CommodityDetailsActivity nuts = open(103);
        ShopApiCalls.tap(fragment(nuts, GoodsProfileFragment.class).getView().findViewById(R.id.cl_more_comment));
        View nutComments = fragment(nuts, CommentFragment.class).getView();
        RecyclerView nutList = nutComments.findViewById(R.id.rv_goods_comment);
        ShopServerSupport.waitFor(() -> nutList.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, ShopApiCalls.row(nutList, 0).findViewById(R.id.ngl_images).getVisibility());
        ShopApiCalls.tap(((ViewGroup) nutComments.findViewById(R.id.tag_flowlayout)).getChildAt(2));
        ShopServerSupport.waitFor(() -> nutList.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, ShopApiCalls.row(nutList, 0).findViewById(R.id.ngl_images).getVisibility());
    }

    /** A member claims the voucher of a goods without specs once; a second claim is refused. */
    @Test
    public void memberClaimsTheGoodsVoucherOnce() throws Exception {
        logIn("13700000000");
        CommodityDetailsActivity none = open(102);
        // Goods 102 has no voucher, so its voucher row is GONE.
        assertEquals(View.GONE, fragment(none, GoodsProfileFragment.class).getView().findViewById(R.id.cl_voucher).getVisibility());

        CommodityDetailsActivity details = open(103);
        View profile = fragment(details, GoodsProfileFragment.class).getView();
        // The voucher label must show the limit 99.00 and the 10 off.
        assertEquals("红包满99.00减10", ((TextView) profile.findViewById(R.id.tv_voucher_limit)).getText().toString());
        ShopApiCalls.tap(profile.findViewById(R.id.cl_voucher));
        ShopServerSupport.waitFor(() -> fragment(details, VoucherListDialogFragment.class) != null);
        RecyclerView vouchers = fragment(details, VoucherListDialogFragment.class).getView().findViewById(R.id.rv_voucher_add);
        String endDate = ((TextView) ShopApiCalls.row(vouchers, 0).findViewById(R.id.tv_end_date)).getText().toString();
        assertTrue(endDate, endDate.matches("有效期:\\d{4}-\\d{2}-\\d{2}"));
        // The first tap claims; the second tap on the same row is refused with a different toast.
        // Distinct texts let each wait tell the two answers apart.
        ShopApiCalls.tap(ShopApiCalls.row(vouchers, 0).findViewById(R.id.tv_point));
        ShopServerSupport.waitFor(() -> "领取成功".equals(latestToast()));
        ShopApiCalls.tap(ShopApiCalls.row(vouchers, 0).findViewById(R.id.tv_point));
        ShopServerSupport.waitFor(() -> "您已领取过该优惠券".equals(latestToast()));
    }

    /** Favourite, seen again on a reopened screen, then unfavourite. */
    @Test
    public void memberFavouritesAndUnfavouritesTheGoods() throws Exception {
        logIn("13900000000");
        CommodityDetailsActivity details = open(102);
        ShopApiCalls.tap(details.findViewById(R.id.iv_favorite));
        ShopServerSupport.waitFor(() -> "收藏成功".equals(latestToast()));

        // A fresh screen for the same goods must read the favourite from the server, shown by the
        // icon_favorite1 resource.
        CommodityDetailsActivity again = open(102);
        ImageView heart = again.findViewById(R.id.iv_favorite);
        assertEquals(R.drawable.icon_favorite1, shadowOf(heart.getDrawable()).getCreatedFromResId());
        ShopApiCalls.tap(heart);
        ShopServerSupport.waitFor(() -> "已取消".equals(latestToast()));
        // The same view now holds icon_favorite0, so the heart changes without reopening.
        assertEquals(R.drawable.icon_favorite0, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /** A member's poster carries a QR code; a logged-out user is sent to log in instead. */
    @Test
    public void posterShowsItsQrCodeForAMemberAndAsksOthersToLogIn() throws Exception {
        CommodityDetailsActivity guest = open(101);
        ShopApiCalls.tap(guest.findViewById(R.id.iv_share));
        // A guest's share tap starts LoginActivity; after the pending transactions run, no poster
        // dialog was added.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        guest.getSupportFragmentManager().executePendingTransactions();
        assertNull(fragment(guest, PosterDialogFragment.class));

        logIn("13800000000");
        CommodityDetailsActivity details = open(101);
        // Taps share only while no poster dialog is attached. Pending transactions run before and
        // after each tap, so a dialog shown by a previous tap is seen and share is not tapped
        // twice.
        ShopServerSupport.waitFor(() -> {
            details.getSupportFragmentManager().executePendingTransactions();
            if (fragment(details, PosterDialogFragment.class) == null) ShopApiCalls.tap(details.findViewById(R.id.iv_share));
            details.getSupportFragmentManager().executePendingTransactions();
            return fragment(details, PosterDialogFragment.class) != null;
        });
        PosterDialogFragment dialog = fragment(details, PosterDialogFragment.class);
        View poster = dialog.getView();
        assertEquals("赣南脐橙5斤装", ((TextView) poster.findViewById(R.id.tv_content)).getText().toString());
        // The QR image is set after the dialog shows, so it is waited for.
        ShopServerSupport.waitFor(() -> ((ImageView) poster.findViewById(R.id.iv_code)).getDrawable() != null);
        ShopApiCalls.tap(poster.findViewById(R.id.ll_wx_friend));
        // Sharing to a friend closes the poster dialog.
        ShopServerSupport.waitFor(() -> fragment(details, PosterDialogFragment.class) == null);

        // a material's poster sent to QQ asks for storage first and is shared once that is granted
        RecyclerView materials = fragment(details, OfficialMaterialFragment.class).getView().findViewById(R.id.rv_material);
        ShopServerSupport.waitFor(() -> materials.getAdapter().getItemCount() > 0);
        ShopApiCalls.tap(ShopApiCalls.row(materials, 0).findViewById(R.id.ll_poster));
        ShopServerSupport.waitFor(() -> fragment(details, PosterDialogFragment.class) != null);
        PosterDialogFragment materialPoster = fragment(details, PosterDialogFragment.class);
        // Sharing this poster through ll_qq first asks for a permission, captured from the
        // activity's shadow.
        ShopApiCalls.tap(materialPoster.getView().findViewById(R.id.ll_qq));
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        // Mounting external storage lets the poster be written under its directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File shared = new File(Environment.getExternalStorageDirectory().getPath() + "/SampleMall/dataqq_share_img.png");
        // The file must not exist before the grant, so its presence afterwards shows the grant led
        // to the write.
        assertFalse(shared.exists());
        // Grants two results, one for each requested permission, and hands them back as the system
        // would.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(shared.exists());
    }

    /** A member adds the goods to the cart and the server's cart holds it. */
    @Test
    public void memberAddsToCartAndOthersAreRefusedOrSentToLogIn() throws Exception {
        CommodityDetailsActivity guest = open(104);
        // A guest's add-to-cart and favourite taps each start LoginActivity instead.
        ShopApiCalls.tap(guest.findViewById(R.id.btn_add_cart));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        ShopApiCalls.tap(guest.findViewById(R.id.iv_favorite));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        logIn("13900000000");
        // An end_time extra opens the screen as a flash sale, where adding to the cart is refused
        // with a toast.
        CommodityDetailsActivity flashSale = open(new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                .putExtra("goods_id", 104).putExtra("end_time", 1893456000L));
        ShopApiCalls.tap(flashSale.findViewById(R.id.btn_add_cart));
        assertEquals("秒杀商品不能加入购物车", latestToast());

        CommodityDetailsActivity details = open(104);
        ShopApiCalls.tap(details.findViewById(R.id.btn_add_cart));
        ShopServerSupport.waitFor(() -> "添加成功".equals(latestToast()));
        // Query parameters for ApiUrls.buildUrl; the same map is reused below for the deletes.
        java.util.Map<String, Object> key = new java.util.HashMap<>();
        key.put("key", UserSession.getUserInfo().getKey());
        String cart = get(app.config.ApiUrls.buildUrl("Membercart", "cart_list", key));
        // Matches the compact JSON form without spaces, as the server writes it.
        assertTrue(cart, cart.contains("\"goods_id\":104"));
        // The cart badge leaves "0" once the screen has reloaded the cart.
        ShopServerSupport.waitFor(() -> !"0".equals(text(details, R.id.tv_goods_count)));

        // leave the member's cart as the seed has it for the other jobs' tests
        for (com.google.gson.JsonElement row : new com.google.gson.JsonParser().parse(cart).getAsJsonObject().getAsJsonObject("result")
                .getAsJsonObject("cart_list").getAsJsonObject("cartDataBean").getAsJsonArray("goods")) {
            // Only rows for goods 104 are removed; other rows the member's cart holds stay.
            if (row.getAsJsonObject().get("goods_id").getAsInt() != 104) continue;
            // cart_id is overwritten for each matching row, so every 104 row gets its own cart_del
            // call with the member key.
            key.put("cart_id", row.getAsJsonObject().get("cart_id").getAsString());
            get(app.config.ApiUrls.buildUrl("Membercart", "cart_del", key));
        }
    }
}
