/*
 * Robolectric tests that walk the mall's browsing screens against the shop server started in the
 * static block: home sections and paging, the categories tab, zone and hot lists, flash sale, and
 * search. A test builds HomeActivity or SearchActivity, waits through ShopServerSupport.waitFor
 * for adapter counts or visible text, then taps a row or view and checks the Intent started next.
 * It often builds that activity from the Intent to carry on. The helpers build on one another: row
 * scrolls a RecyclerView until a row exists and is on screen, clickItem and tap act on that row,
 * and count and texts read what the screen holds.
 */
package com.zenviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.zenviro.frgment.SearchHistoryFragment;
import com.zenviro.frgment.SearchResultFragment;
import com.zenviro.frgment.home.ClassifyFragment;
import com.zenviro.frgment.home.MallHomeFragment;
import com.zenviro.frgment.home.mall.IndexMallHomeFragment;
import com.zenviro.frgment.home.mall.PageMallHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import com.zenviro.bean.Login;
import app.session.UserSession;
import app.util.PreferenceUtils;

/**
 * Mall home, categories, a category's goods, zones and hot lists, flash sale and
 * search, each through the screens the app joins them with, against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest extends ShopTestBase {
    static {
        // Starts the server once per class load, before any test builds a screen that asks it for
        // data.
        ShopServerSupport.start();
    }

    /**
     * Clears the session before every test. The gating test relies on this to be sent to login,
     * and sets a user only partway through.
     */
    @Before
    public void loggedOut() {
        UserSession.clearUserInfo();
    }

    @Test
    public void mallHomeShowsEverySectionAndLoadsTheNextPage() throws Exception {
        // Tab 0 puts MallHomeFragment in fl_home_content, which indexPage and the casts below
        // depend on.
        HomeActivity home = home(0);
        final View index = indexPage(home).getView();
        // Ten rows is a full first page of recommendations. The other sections are checked without
        // waits of their own, so they are expected to be filled by the time ten recommendations
        // have arrived.
        ShopServerSupport.waitFor(() -> count(index, R.id.rv_goods_recommend) == 10);
        // The banner's first child is its ViewPager, and its adapter count is the number of banner
        // pictures, three here.
        assertEquals(3, ((ViewPager) ((Banner) index.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(11, count(index, R.id.rv_icon));
        assertNotNull(((android.widget.ImageView) index.findViewById(R.id.iv_zone_5)).getDrawable());
        assertEquals(2, ((TabLayout) index.findViewById(R.id.tb_seckill)).getTabCount());
        assertEquals(2, count(index, R.id.rv_seckill));
        assertTrue(texts(index).contains("[每日坚果30袋]"));

        // pulling up asks for page 2, which holds the last recommended goods and ends the list
        scrollToEnd(index.findViewById(R.id.sv_home));
        // The pull only loads more once the scroll view is at its bottom, which is why scrollToEnd
        // runs first.
        pullUp(index.findViewById(R.id.refreshLayout));
        // Ten rows plus the one goods on page 2 gives eleven.
        ShopServerSupport.waitFor(() -> count(index, R.id.rv_goods_recommend) == 11);
        assertTrue(texts(index), texts(index).contains("[手撕面包]"));

        // a category tab loads that category's goods and sub-classes when first shown
        MallHomeFragment mall = (MallHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
        ((ViewPager) mall.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switching the pager to item 1 creates the first PageMallHomeFragment, so index 0 of that
        // type is the category just shown.
        final PageMallHomeFragment food = (PageMallHomeFragment) child(mall, PageMallHomeFragment.class, 0);
        ShopServerSupport.waitFor(() -> count(food.getView(), R.id.recyclerView) == 8);
        String shown = texts(food.getView());
        assertTrue(shown, shown.contains("[芒果干200g]") && shown.contains("[赣南脐橙5斤装]"));
        // The face-mask goods belongs to another category, so its absence shows the page lists
        // only this category's goods.
        assertFalse(shown.contains("[补水保湿面膜10片]"));
        // The inner pager's first page is the grid of sub-classes. Two entries means this category
        // has two sub-classes.
        GridView subClasses = (GridView) ((ViewPager) food.getView().findViewById(R.id.viewpager)).getChildAt(0);
        assertEquals(2, subClasses.getAdapter().getCount());
        // Clicking grid position 1 should open the goods list for that sub-class, whose class id
        // the Intent carries as 12.
        subClasses.performItemClick(subClasses.getChildAt(1), 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra(GoodListActivity.EXTRA_GC_ID, 0));
    }

    @Test
    public void categoriesTabListsClassesAndOpensAClassGoodsList() throws Exception {
        HomeActivity home = home(0);
        // The categories radio button swaps the content fragment, which is why the fragment is
        // looked up again after the tap.
        ShopApiCalls.tap(home.findViewById(R.id.rb_home_classify));
        final View classify = home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content).getView();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content) instanceof ClassifyFragment);
        // Four classes on the left and three entries on the right for the class selected when the
        // tab opens.
        ShopServerSupport.waitFor(() -> count(classify, R.id.rv_left) == 4 && count(classify, R.id.rv_right) == 3);
        assertTrue(texts(classify).contains("[水果]"));

        // another class on the left shows its own sub-classes
        tap(classify.findViewById(R.id.rv_left), 1);
        // The right side now holds the second class's sub-classes. The first class's label
        // disappears because the right list is replaced, not added to.
        ShopServerSupport.waitFor(() -> texts(classify).contains("[面部护理]"));
        assertFalse(texts(classify).contains("[水果]"));

        // The right list reacts to touches, not to an item click listener, so the touch-based tap
        // helper is used. Position 1 is the second row.
        tap(classify.findViewById(R.id.rv_right), 1 + 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodListActivity.class.getName(), next.getComponent().getClassName());
        // The list screen is built from the Intent, so it loads the class id that the tap put in
        // it.
        final GoodListActivity list = Robolectric.buildActivity(GoodListActivity.class, next).setup().get();
        ShopServerSupport.waitFor(() -> count(list.getWindow().getDecorView(), R.id.rv_goods) == 2);
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[面部护理]") && shown.contains("[补水保湿面膜10片]") && shown.contains("[温和洁面乳]"));
        // With two goods shown, the empty-state label must be hidden.
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void zoneAndHotListsOpenFromTheHomeIcons() throws Exception {
        HomeActivity home = home(0);
        final View index = indexPage(home).getView();
        // Any recommended row means the home data has arrived, so the icon list can be tapped.
        ShopServerSupport.waitFor(() -> count(index, R.id.rv_goods_recommend) > 0);

        // Icon 0 opens the zone goods list.
        clickItem(index.findViewById(R.id.rv_icon), 0);
        Intent zone = shadowOf(home).getNextStartedActivity();
        assertEquals(ZhuanQuGoodListActivity.class.getName(), zone.getComponent().getClassName());
        final ZhuanQuGoodListActivity zoneList = Robolectric.buildActivity(ZhuanQuGoodListActivity.class, zone).setup().get();
        ShopServerSupport.waitFor(() -> count(zoneList.getWindow().getDecorView(), R.id.rv_goods) == 2);
        // Scrolls the second row into view so texts below can read its title.
        row(zoneList.findViewById(R.id.rv_goods), 1);
        String shown = texts(zoneList.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[水果生鲜]") && shown.contains("[烟台红富士苹果]"));

        // the zone tiles open their own lists: tile 1 is zone 7
        ShopApiCalls.tap(index.findViewById(R.id.iv_zone_1));
        // Tiles carry their zone id in EXTRA_BS_ID. This check reads the Intent without building
        // the screen.
        assertEquals(7, shadowOf(home).getNextStartedActivity().getIntExtra(ZhuanQuGoodListActivity.EXTRA_BS_ID, 0));

        // Icon 6 opens the hot-goods list.
        clickItem(index.findViewById(R.id.rv_icon), 6);
        Intent hot = shadowOf(home).getNextStartedActivity();
        assertEquals(HotGoodListActivity.class.getName(), hot.getComponent().getClassName());
        final HotGoodListActivity hotList = Robolectric.buildActivity(HotGoodListActivity.class, hot).setup().get();
        // Ten rows is the first page.
        ShopServerSupport.waitFor(() -> count(hotList.getWindow().getDecorView(), R.id.rv_goods) == 10);
        // best sellers first: 补水保湿面膜10片 has sold the most
        RecyclerView rv = hotList.findViewById(R.id.rv_goods);
        // The first child is the top row, which should be the goods with the most sales.
        assertTrue(texts(rv.getChildAt(0)), texts(rv.getChildAt(0)).contains("[补水保湿面膜10片]"));

        // scrolled to its end and pulled up, the list loads its second page
        scrollToEnd(rv);
        pullUp(hotList.findViewById(R.id.refreshLayout));
        // The second page adds four rows, so 10 + 4 = 14.
        ShopServerSupport.waitFor(() -> count(hotList.getWindow().getDecorView(), R.id.rv_goods) == 14);
        // Row 13 is the last row. row() must lay it out and find some text in it, which shows the
        // second page's rows were bound.
        assertTrue(texts(row(rv, 13)).length() > 0);
    }

    @Test
    public void flashSaleScreenListsEachSession() throws Exception {
        HomeActivity home = home(0);
        final View index = indexPage(home).getView();
        // All eleven icons must be bound before position 8 can be clicked.
        ShopServerSupport.waitFor(() -> count(index, R.id.rv_icon) == 11);
        // Icon 8 opens the flash-sale screen.
        clickItem(index.findViewById(R.id.rv_icon), 8);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SeckillActivity.class.getName(), next.getComponent().getClassName());

        final SeckillActivity seckill = Robolectric.buildActivity(SeckillActivity.class, next).setup().get();
        final View root = seckill.getWindow().getDecorView();
        // the adapter also counts its countdown header
        ShopServerSupport.waitFor(() -> count(root, R.id.rv_seckill) == 3);
        TabLayout tabs = seckill.findViewById(R.id.tb_seckill);
        assertEquals(2, tabs.getTabCount());
        // Runs pending main-looper work so the tab labels and the session rows are drawn before
        // their text is read.
        idle();
        String shown = texts(root);
        assertTrue(shown, shown.contains("[每日坚果30袋]") && shown.contains("[正在抢购中]") && shown.contains("[即将开抢]"));

        // the later session lists its own goods
        tabs.getTabAt(1).select();
        // Selecting a tab reloads the list through main-looper work, which idle runs before the
        // check.
        idle();
        shown = texts(seckill.findViewById(R.id.rv_seckill));
        // The later session lists the wok and not the nuts, so the rows were replaced rather than
        // appended.
        assertTrue(shown, shown.contains("[不粘炒锅32cm]") && !shown.contains("[每日坚果30袋]"));
    }

    @Test
    public void searchListsMatchingGoodsAndKeepsTheWord() throws Exception {
        HomeActivity home = home(0);
        final MallHomeFragment mall = (MallHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
        // The search bar on the mall page opens SearchActivity rather than searching in place.
        ShopApiCalls.tap(mall.getView().findViewById(R.id.ll_search));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());

        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        // The four hot-word chips must be loaded before the test types, so that a late load cannot
        // replace the screen's state afterwards.
        ShopServerSupport.waitFor(() -> ((ViewGroup) search.findViewById(R.id.fl_search_hot)).getChildCount() == 4);
        ((EditText) search.findViewById(R.id.ed_search)).setText("脐橙");
        // tv_search runs the search on the word in ed_search.
        ShopApiCalls.tap(search.findViewById(R.id.tv_search));
        // The result fragment replaces the history in fl_search_container, and one goods matches
        // the word.
        ShopServerSupport.waitFor(() -> shown(search) instanceof SearchResultFragment
                && count(search.getWindow().getDecorView(), R.id.rv_goods_search) == 1);
        assertTrue(texts(search.findViewById(R.id.rv_goods_search)).contains("[赣南脐橙5斤装]"));
        // After one search, the stored history list under search_list holds exactly that word.
        assertEquals(java.util.Collections.singletonList("脐橙"), PreferenceUtils.getList("search_list"));

        // clearing the box brings back the history with the word in it
        ((EditText) search.findViewById(R.id.ed_search)).setText("");
        ShopServerSupport.waitFor(() -> shown(search) instanceof SearchHistoryFragment);
        // Clearing the box returns the history, whose single chip reads "[脐橙] ". The trailing
        // space comes from collect's format.
        assertEquals("[脐橙] ", texts(search.findViewById(R.id.fl_search_history)));

        // a hot word searches at once
        ShopServerSupport.waitFor(() -> ((ViewGroup) search.findViewById(R.id.fl_search_hot)).getChildCount() == 4);
        // Tapping chip 1 searches with that hot word, which also fills the box, as the last check
        // shows.
        ShopApiCalls.tap(((ViewGroup) search.findViewById(R.id.fl_search_hot)).getChildAt(1));
        ShopServerSupport.waitFor(() -> shown(search) instanceof SearchResultFragment
                && count(search.getWindow().getDecorView(), R.id.rv_goods_search) == 1);
        assertEquals("面膜", ((EditText) search.findViewById(R.id.ed_search)).getText().toString());
    }

    @Test
    public void searchEdgeCases_emptyWordListsAllGoodsAndNoMatchSaysSo() throws Exception {
        // SearchActivity is built directly from a bare Intent, without going through the home
        // screen.
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        // an empty search lists every goods, a page at a time, and leaves no chip in the history
        ShopApiCalls.tap(search.findViewById(R.id.tv_search));
        // A search with an empty box returns all goods a page at a time, so ten rows are one full
        // page.
        ShopServerSupport.waitFor(() -> shown(search) instanceof SearchResultFragment
                && count(search.getWindow().getDecorView(), R.id.rv_goods_search) == 10);
        ((EditText) search.findViewById(R.id.ed_search)).setText("x");
        ((EditText) search.findViewById(R.id.ed_search)).setText("");
        // The box is first set to a character and then cleared, so it changes from non-empty to
        // empty and the history comes back. Because the empty search saved no word, the history
        // has no chips.
        ShopServerSupport.waitFor(() -> shown(search) instanceof SearchHistoryFragment);
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.fl_search_history)).getChildCount());

        ((EditText) search.findViewById(R.id.ed_search)).setText("没有这种东西");
        ShopApiCalls.tap(search.findViewById(R.id.tv_search));
        // Waits for the state label to get any text, which happens once the search with no match
        // returns.
        ShopServerSupport.waitFor(() -> shown(search) instanceof SearchResultFragment
                && ((TextView) search.findViewById(R.id.tv_state)).getText().length() > 0);
        assertEquals("暂无数据", ((TextView) search.findViewById(R.id.tv_state)).getText().toString());
        // With no results, the list is hidden and only the state label shows.
        assertEquals(View.GONE, search.findViewById(R.id.rv_goods_search).getVisibility());

        // sorting by price: the first tap sends order 1 (cheapest first), the second reverses it
        ((EditText) search.findViewById(R.id.ed_search)).setText("");
        ShopApiCalls.tap(search.findViewById(R.id.tv_search));
        ShopServerSupport.waitFor(() -> shown(search) instanceof SearchResultFragment
                && count(search.getWindow().getDecorView(), R.id.rv_goods_search) == 10);
        ShopApiCalls.tap(search.findViewById(R.id.ll_price));
        // After the first price tap, the cheapest goods is first.
        ShopServerSupport.waitFor(() -> firstGoods(search).equals("[海苔脆片]"));
        ShopApiCalls.tap(search.findViewById(R.id.ll_price));
        // The second tap reverses the order, so the dearest goods, the wok, is first.
        ShopServerSupport.waitFor(() -> firstGoods(search).equals("[不粘炒锅32cm]"));
    }

    @Test
    public void homeIconGates_signInAndInvitationAskALoggedOutUserToLogIn() throws Exception {
        HomeActivity home = home(0);
        final View index = indexPage(home).getView();
        // All eleven icons must be bound before positions 5 and 9 can be clicked.
        ShopServerSupport.waitFor(() -> count(index, R.id.rv_icon) == 11);
        // With no session, icon 5 sends the user to login instead of its own screen.
        clickItem(index.findViewById(R.id.rv_icon), 5);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        clickItem(index.findViewById(R.id.rv_icon), 9);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A session is built from the server's login key for this mobile. After that, the same
        // icon 9 opens the invitation screen instead of login.
        UserSession.setUserInfo(new Login.UserInfoDTO("tester", 0, ShopServerSupport.server().loginKey("13800000000")));
        clickItem(index.findViewById(R.id.rv_icon), 9);
        assertEquals(InvitationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    private static HomeActivity home(int tab) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class);
        // The "index" extra picks which bottom tab HomeActivity shows first.
        intent.putExtra("index", tab);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * Waits until the mall fragment has added more than one child fragment, then returns the first
     * IndexMallHomeFragment among them.
     */
    private static IndexMallHomeFragment indexPage(HomeActivity home) throws Exception {
        MallHomeFragment mall = (MallHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
        ShopServerSupport.waitFor(() -> mall.getChildFragmentManager().getFragments().size() > 1);
        return (IndexMallHomeFragment) child(mall, IndexMallHomeFragment.class, 0);
    }

    /**
     * nth counts down only on matches, and the post-decrement returns when it was 0. For example,
     * nth=1 skips the first match and returns the second. If there are fewer matches, it fails
     * with an AssertionError.
     */
    private static Fragment child(Fragment parent, Class<?> type, int nth) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && nth-- == 0) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Returns whichever fragment currently sits in the search container, the history or the
     * results, so tests can tell which one is shown.
     */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_search_container);
    }

    /**
     * Returns -1 when the list or its adapter is not there yet. A waitFor comparing the count
     * against a number then stays false instead of throwing.
     */
    private static int count(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Reads the title of the top row in brackets, matching texts' format. Returns "" while the
     * list has no children, so the waits keep polling.
     */
    private static String firstGoods(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_goods_search);
        if (rv.getChildCount() == 0) {
            return "";
        }
        TextView title = rv.getChildAt(0).findViewById(R.id.tv_goods_name);
        return "[" + title.getText() + "]";
    }

    private static void idle() {
        // Runs every task queued on the main looper, without moving the clock on past what is due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position, scrolled into sight as a user would: the list, or the page it sits in. */
    private static View row(RecyclerView rv, int position) {
        // the rows' pictures arrive while the list is laid out, so scroll again until the row is there
        for (int frame = 0; frame < 20 && rv.findViewHolderForAdapterPosition(position) == null; frame++) {
            // Tries up to 20 times, moving the clock 20 ms each time, so pictures that arrive
            // during layout have time to settle before the holder is looked up again.
            rv.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        View row = holder.itemView;
        // immediate=true asks the row's parents, such as an enclosing scroll view, to scroll the
        // whole row into sight.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        idle();
        // getGlobalVisibleRect returns false when no part of the row is on screen, so this fails
        // on a row hidden behind its page.
        assertTrue("row " + position + " not in sight", row.getGlobalVisibleRect(new Rect()));
        return row;
    }

    /** A row of an adapter that listens through setOnItemClickListener. */
    private static void clickItem(RecyclerView rv, int position) throws Exception {
        ShopApiCalls.tap(row(rv, position));
    }

    /** A tap on a row of a list that listens through a touch listener. */
    private static void tap(RecyclerView rv, int position) {
        View row = row(rv, position);
        // getLeft and getTop are relative to the RecyclerView, which is where the events are
        // dispatched, so x and y are the row's centre in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so it reads as a tap, not a drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Swipes a list or page up until it can go no further. */
    private static void scrollToEnd(View list) {
        // Scrolls one view height per swipe and stops once the view cannot scroll further down,
        // with 100 swipes as the limit.
        for (int swipe = 0; swipe < 100 && list.canScrollVertically(1); swipe++) {
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A finger dragged up the list at its end, then let go: the pull that loads the next page. */
    private static void pullUp(View refreshLayout) {
        // The finger starts at 80% of the height and moves 25 px up in each of 10 moves, 30 ms
        // apart, so it travels 250 px in 300 ms. It is let go at 330 ms.
        float x = refreshLayout.getWidth() / 2f, y = refreshLayout.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, y - i * 25, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, y - 250, 0));
        // Moves the clock two seconds so the load-more animation and its request can start before
        // the caller's waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Joins the texts of the visible views in tree order, for example "[水果] [面部护理] ", so tests can
     * check for a bracketed title with contains.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Skips INVISIBLE and GONE views along with all of their children, so hidden lists and
        // labels add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
