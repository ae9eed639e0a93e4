/*
 * Robolectric tests for the member centre: HomeActivity opened at tab index 2 or 4 and the screens
 * it opens, from vouchers and favourites to earnings, gift packs, the real-name form and group
 * buying. Before each test, a session is set from the server's login key for a mobile. Some tests
 * switch to another mobile to get different server data. Tests move between screens with tap and
 * follow, which take the Intent the current activity started and build that activity from it.
 * waitForText waits for server data by reading the whole window's text, scrolling each
 * RecyclerView so that rows not yet laid out are read too.
 */
package com.zenviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenviro.bean.Login;
import com.zenviro.dialog.AssemblePayDialogFragment;
import com.zenviro.dialog.SharePictureNineDialogFragment;
import com.zenviro.frgment.assemble.MyAssembleGoodFragment;
import com.zenviro.frgment.myvoucher.MyVoucherExpireFragment;
import com.zenviro.frgment.myvoucher.MyVoucherUnusedFragment;
import com.zenviro.frgment.myvoucher.MyVoucherUsedFragment;
import com.zenviro.net.myservice.TencentX5WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import app.session.UserSession;

/**
 * The member centre (mine tab and member tab) and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreJobsTest extends ShopTestBase {
    static {
        // Starts the server once per class load, before logIn asks it for a login key.
        ShopServerSupport.start();
    }

    @Before
    public void logIn() {
        // Most tests run as this member. The gift-pack tests show that this account is refused a
        // gift pack, while buyer2 is allowed to buy one.
        logIn("13800000000", "buyer1");
    }

    private static void logIn(String mobile, String name) {
        // The session holds the given name and the key the server issued for that mobile. Screens
        // use this session for their requests.
        UserSession.setUserInfo(new Login.UserInfoDTO(name, 0, ShopServerSupport.server().loginKey(mobile)));
    }

    private static HomeActivity home(int tab) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("index", tab);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Waits until the home screen shows any text at all, so a test never taps into a screen
        // that is still empty.
        ShopServerSupport.waitFor(() -> texts(home).length() > 0);
        return home;
    }

    private static void click(View view) throws Exception {
        ShopApiCalls.tap(view);
    }

    /** Taps the view and opens the activity it started, checking its class. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> next) throws Exception {
        // Taps the view found by id in the current screen, then builds the activity that the tap
        // started.
        click(from.findViewById(id));
        return follow(from, next);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> next) {
        // getNextStartedActivity removes the Intent from the queue, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Builds the next screen from the started Intent, so it gets the same extras a device
        // would hand it.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** The texts the screen shows. */
    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Unlike the mall tests' version, no space follows the brackets, so texts run
            // together, as in "[a][b]".
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // A list shows its rows as the user scrolls through it; then it goes back to the top.
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Scrolls only when the row has no holder yet, then idles so the scroll lays the
                // row out before it is read.
                if (list.findViewHolderForAdapterPosition(i) == null) {
                    list.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null) {
                    collect(row.itemView, out);
                }
            }
            // Scrolling back to the top matters because tests later take getChildAt(0) as the
            // first row. Without this, the first child after texts could be a row further down.
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void waitForText(Activity activity, String... wanted) throws Exception {
        try {
            waitForAll(activity, wanted);
        } catch (AssertionError e) {
            // On a timeout, the error names the screen and everything it shows, which helps when a
            // wanted text has changed.
            throw new AssertionError(activity.getClass().getSimpleName() + " shows " + texts(activity), e);
        }
    }

    /**
     * Every wanted string must be a substring of the joined text. Because the text is joined, a
     * match can also fall inside a longer label.
     */
    private static void waitForAll(Activity activity, String... wanted) throws Exception {
        ShopServerSupport.waitFor(() -> {
            String shown = texts(activity);
            for (String w : wanted) {
                if (!shown.contains(w)) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Looks only at the activity's own fragments, not nested child fragments, and returns the
     * first one of the type. It fails if there is none.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean fragmentShown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isAdded shows the dialog fragment is attached to the activity, not only created.
            if (type.isInstance(f) && f.isAdded()) {
                return true;
            }
        }
        return false;
    }

    private static String page(String url) throws Exception {
        // The \A delimiter makes the whole body a single token, so next() returns the full page.
        // An empty body makes next() throw.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    @Test
    public void vouchersShowUnderEachState() throws Exception {
        MyVoucherActivity vouchers = tap(home(4), R.id.ll_gift_certificates, MyVoucherActivity.class);
        waitForText(vouchers, "满99减10", "满199减30", "满50减5");
        // Each state's fragment must hold its own voucher before its text is checked, since the
        // three pages load separately.
        ShopServerSupport.waitFor(() -> texts(fragment(vouchers, MyVoucherUnusedFragment.class).getView()).contains("满99减10")
                && texts(fragment(vouchers, MyVoucherUsedFragment.class).getView()).contains("满199减30")
                && texts(fragment(vouchers, MyVoucherExpireFragment.class).getView()).contains("满50减5"));
        String unused = texts(fragment(vouchers, MyVoucherUnusedFragment.class).getView());
        assertTrue(unused, unused.contains("满99减10") && unused.contains("未使用") && !unused.contains("满199减30"));
        String used = texts(fragment(vouchers, MyVoucherUsedFragment.class).getView());
        assertTrue(used, used.contains("满199减30") && used.contains("已使用") && !used.contains("满99减10"));
        String expired = texts(fragment(vouchers, MyVoucherExpireFragment.class).getView());
        assertTrue(expired, expired.contains("满50减5") && expired.contains("已过期") && !expired.contains("满99减10"));

        // an unused voucher's button sends the member shopping
        RecyclerView list = fragment(vouchers, MyVoucherUnusedFragment.class).getView().findViewById(R.id.rv_my_voucher);
        // The button on the first unused voucher sends the member to HomeActivity to shop.
        click(list.getChildAt(0).findViewById(R.id.tv_point));
        Intent next = shadowOf(vouchers).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void favouritesAndFootprintsShowWhatTheServerHolds() throws Exception {
        HomeActivity home = home(4);
        MyFavoritesActivity favourites = tap(home, R.id.ll_favorites, MyFavoritesActivity.class);
        waitForText(favourites, "每日坚果30袋", "透明收纳箱三件套");
        ArrayList<View> back = new ArrayList<>();
        // The title bar's back button is found by its content description, because it has no id.
        favourites.findViewById(R.id.tb_title_view).findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(back.get(0));
        // Going back finishes the favourites screen while home stays usable for the next tap.
        assertTrue(favourites.isFinishing());
        MyFoodPrint footprints = tap(home, R.id.ll_footprint, MyFoodPrint.class);
        waitForText(footprints, "赣南脐橙5斤装", "温和洁面乳");

        // a goods favourited in its details screen appears in the favourites
        CommodityDetailsActivity.start(home, 108);
        CommodityDetailsActivity details = follow(home, CommodityDetailsActivity.class);
        waitForText(details, "不粘炒锅32cm");
        click(details.findViewById(R.id.iv_favorite));
        // Any toast after the tap shows that the favourite request has answered, so the next
        // favourites list already includes the wok.
        ShopServerSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A new favourites screen loads again from the server, so it shows the new favourite next
        // to the old one.
        MyFavoritesActivity again = tap(home, R.id.ll_favorites, MyFavoritesActivity.class);
        waitForText(again, "不粘炒锅32cm", "每日坚果30袋");
    }

    @Test
    public void pointsAndBothEarningsTabs() throws Exception {
        HomeActivity home = home(2);
        IntegraDetailsActivity points = tap(home, R.id.ll_integral, IntegraDetailsActivity.class);
        waitForText(points, "注册赠送", "购物获得");

        MyProfitActivity earnings = tap(home, R.id.ll_gongxian, MyProfitActivity.class);
        // The contribution list shows each referred member with their figure.
        waitForText(earnings, "buyer2", "2000", "buyer3", "1000");
        MyProfitActivity vitality = tap(home, R.id.ll_huolizhi, MyProfitActivity.class);
        // The vitality entry opens the same activity as the contribution entry, but on page 1.
        assertEquals(1, ((ViewPager) vitality.findViewById(R.id.viewpager)).getCurrentItem());
        waitForText(vitality, "1250");
    }

    @Test
    public void memberCentreShowsTheFiguresAndSendsALoggedOutTapToLogIn() throws Exception {
        HomeActivity home = home(2);
        // Name, figures and the verified label all come from the server's record for buyer1.
        waitForText(home, "小林", "1250", "120", "3000", "已认证");
        click(home.findViewById(R.id.tv_description));
        Intent rights = shadowOf(home).getNextStartedActivity();
        assertEquals(TencentX5WebActivity.class.getName(), rights.getComponent().getClassName());
        // The rights page is fetched from the URL the Intent carries, and its title shows which
        // page it is.
        assertTrue(page(rights.getStringExtra("url")).contains("<title>权益说明</title>"));

        // The session is cleared while home stays open, so the next taps must go to login.
        UserSession.clearUserInfo();
        click(home.findViewById(R.id.tv_sign));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        click(home.findViewById(R.id.ll_fans));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invitationShowsTheRecordsAndThePosterItsQrCode() throws Exception {
        InvitationActivity invitation = tap(home(2), R.id.tv_invitation, InvitationActivity.class);
        waitForText(invitation, "小周", "小吴");
        click(invitation.findViewById(R.id.btn_submit));
        // peek leaves the Intent in the queue for follow to take next.
        ShopServerSupport.waitFor(() -> shadowOf(invitation).peekNextStartedActivity() != null);
        ShareWxPicActivity poster = follow(invitation, ShareWxPicActivity.class);
        ShopServerSupport.waitFor(() -> {
            // texts is called for its side effect of scrolling lists and idling the main looper,
            // which lets the poster finish drawing its code bitmap.
            texts(poster);
            ImageView code = poster.findViewById(R.id.iv_code);
            return code != null && code.getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    public void giftPackListOpensAndItsGoodsCanBeBought() throws Exception {
        // buyer2 is allowed to buy a gift pack, while buyer1 is refused in the next test.
        logIn("13900000000", "buyer2");
        SpreeActivity spree = tap(home(2), R.id.iv_spree, SpreeActivity.class);
        click(spree.findViewById(R.id.btn_buy_spree));
        ShopServerSupport.waitFor(() -> shadowOf(spree).peekNextStartedActivity() != null);
        GoodListActivity list = follow(spree, GoodListActivity.class);
        waitForText(list, "店主礼包A", "店主礼包B");
        RecyclerView goods = list.findViewById(R.id.rv_goods);
        click(goods.getChildAt(0));
        CommodityDetailsActivity details = follow(list, CommodityDetailsActivity.class);
        waitForText(details, "店主礼包A");
        click(details.findViewById(R.id.btn_buy));
        GoodsOrderActivity order = follow(details, GoodsOrderActivity.class);
        // The order screen shows the gift pack's price and the buyer's mobile, which proves the
        // details screen passed both along.
        waitForText(order, "¥399.00", "13900000000");
        click(order.findViewById(R.id.btn_submit));
        // the order is placed and the pay confirmation opens
        ShopServerSupport.waitFor(() -> order.getSupportFragmentManager().findFragmentByTag("submit") != null);
    }

    @Test
    public void giftPackIsRefusedToAShopOwner() throws Exception {
        HomeActivity home = home(2);
        waitForText(home, "小林");
        // Opens the goods list directly from home with these arguments, which list the gift packs.
        GoodListActivity.start(home, 0, 2, "");
        GoodListActivity list = follow(home, GoodListActivity.class);
        waitForText(list, "店主礼包A");
        click(((RecyclerView) list.findViewById(R.id.rv_goods)).getChildAt(0));
        CommodityDetailsActivity details = follow(list, CommodityDetailsActivity.class);
        waitForText(details, "店主礼包A");
        click(details.findViewById(R.id.btn_buy));
        // buyer1 gets the refusal toast straight away, and the order screen is not started.
        assertEquals("你已是店长", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void materialCentreListsMaterials() throws Exception {
        MaterialCenterActivity materials = tap(home(4), R.id.ll_material_center, MaterialCenterActivity.class);
        waitForText(materials, "脐橙上新，甜过初恋！", "面膜买二送一");
        // a material's poster button opens the picture picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permission is granted first, so the poster button goes straight to the
        // picture picker.
        click(((RecyclerView) materials.findViewById(R.id.rv_material)).getChildAt(0).findViewById(R.id.ll_poster));
        ShopServerSupport.waitFor(() -> fragmentShown(materials, SharePictureNineDialogFragment.class));
    }

    @Test
    public void anArticleAndTheSignInPageOpen() throws Exception {
        HomeActivity home = home(2);
        NoviceTreasureActivity novice = tap(home, R.id.ll_novice, NoviceTreasureActivity.class);
        waitForText(novice, "新手宝典", "如何分享商品", "如何开店");
        // The first row is the article about sharing goods, which opens in the web screen.
        click(((RecyclerView) novice.findViewById(R.id.rv_treasure)).getChildAt(0));
        Intent article = shadowOf(novice).getNextStartedActivity();
        assertEquals(TencentX5WebActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(page(article.getStringExtra("url")).contains("分享商品赚收益"));

        BulletinActivity bulletin = tap(home, R.id.ll_bulletin, BulletinActivity.class);
        waitForText(bulletin, "商城春节发货安排");

        click(home.findViewById(R.id.tv_sign));
        Intent signIn = shadowOf(home).getNextStartedActivity();
        assertEquals(TencentX5WebActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in page shows buyer1's current points, 120, which matches the member tab's
        // figure.
        assertTrue(page(signIn.getStringExtra("url")).contains("当前积分: 120"));
        // Building the web screen from the sign-in Intent checks that it sets up without throwing.
        Robolectric.buildActivity(TencentX5WebActivity.class, signIn).setup();
    }

    @Test
    public void realNameFormIsSentAndAnEmptyFieldIsRefused() throws Exception {
        // buyer3 has not been verified yet, so the member tab shows the unverified label and the
        // form opens empty.
        logIn("13700000000", "buyer3");
        HomeActivity home = home(2);
        waitForText(home, "未认证");
        IDCardAuthActivity form = tap(home, R.id.tv_auth, IDCardAuthActivity.class);
        // the form's own record comes first and fills the fields, so typing waits for it
        ShopServerSupport.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((EditText) form.findViewById(R.id.ed_name)).setText("吴小");
        // With a name but no number, submission is refused at once by a toast. Nothing is started,
        // which the next check confirms.
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请输入你的身份证号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.ed_number)).setText("12345");
        click(form.findViewById(R.id.btn_submit));
        // Unlike the empty-number check, this refusal is waited for rather than read at once.
        ShopServerSupport.waitFor(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.ed_number)).setText("110101199202023456");
        click(form.findViewById(R.id.btn_submit));
        // A number of the expected length is accepted, and the state screen starts.
        ShopServerSupport.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        follow(form, CardAuthStateActivity.class);
        // The member tab still open behind the form now shows the under-review label.
        waitForText(home, "审核中");
    }

    @Test
    public void groupBuyingScreensOpenAndShowTheirGoods() throws Exception {
        HomeActivity home = home(4);
        // Opens the details of goods 101, which has group buying.
        CommodityDetailsActivity.start(home, 101);
        CommodityDetailsActivity details = follow(home, CommodityDetailsActivity.class);
        waitForText(details, "赣南脐橙5斤装");
        click(details.findViewById(R.id.tv_assemble_count));
        PartakeAssembleActivity partake = follow(details, PartakeAssembleActivity.class);
        // The join screen lists five entries.
        assertEquals(5, ((RecyclerView) partake.findViewById(R.id.rv_partake_assemble)).getAdapter().getItemCount());
        AssemblePayStateActivity paid = tap(partake, R.id.btn_partake_assemble, AssemblePayStateActivity.class);
        // The paid screen's check-order button opens the order details.
        tap(paid, R.id.tv_assemble_check_order, AssembleOrderDetailsActivity.class);

        // The pay dialog stays in the paid screen's fragment manager under the "dialog" tag after
        // the order details open.
        assertTrue(paid.getSupportFragmentManager().findFragmentByTag("dialog") instanceof AssemblePayDialogFragment);

        MyAssembleActivity mine = tap(home, R.id.ll_my_assemble, MyAssembleActivity.class);
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Lets the pager finish switching to page 2 before its goods fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView goods = fragment(mine, MyAssembleGoodFragment.class).getView().findViewById(R.id.rv_assemble_goods);
        // The group-buying goods page holds twenty goods.
        assertEquals(20, goods.getAdapter().getItemCount());
    }
}
