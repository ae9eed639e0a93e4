/*
 * Robolectric tests that drive three older screens: the home fragment's goods and channel menu,
 * the merchant-entry chain, and the pay-password screen. Each test taps views and checks the
 * Intent the screen started, or the prompt and toast it shows. The static block starts the shop
 * server before any test runs, so the home fragment's goods come from that server. findText walks
 * a view tree to find a TextView by its exact text. The channel test uses it to reach a menu item
 * by its label rather than by an id.
 */
package com.zenviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenviro.base.Screen;
import com.zenviro.frgment.HomeFragment;
import com.zenviro.widget.PayPsdInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older home and its channels, merchant entry, setting the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensJobsTest extends ShopTestBase {
    static {
        // Runs once when the class loads, before the first test, so the fragments below load their
        // data from a running server.
        ShopServerSupport.start();
    }

    /** The older home shows the server's goods and its menu opens a themed channel. */
    @Test
    public void olderHomeShowsGoodsAndOpensChannels() throws Exception {
        Screen host = Robolectric.buildActivity(Screen.class).setup().get();
        HomeFragment home = new HomeFragment();
        // commitNow attaches the fragment at once, so home.getView() exists before waitFor starts
        // looking into it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // This goods title appears only after the server's goods reach the fragment, so no tap
        // happens before the list is filled.
        ShopServerSupport.waitFor(() -> findText(home.getView(), "赣南脐橙5斤装") != null);

        View fresh = findText(home.getView(), "新鲜食材");
        // The label's parent holds the tappable menu container, so the tap goes to the container's
        // view and not to the label.
        ShopApiCalls.tap(((View) fresh.getParent()).findViewById(R.id.ll_menu_home));
        Intent channel = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodClassifyActivity.class.getName(), channel.getComponent().getClassName());
        // The default 0 can never equal 817, so a missing extra fails the check instead of
        // passing.
        assertEquals(817, channel.getIntExtra("gc_id", 0));

        ShopApiCalls.tap(home.getView().findViewById(R.id.ll_cooperation));
        assertEquals(CooperationZoneActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Merchant entry runs from the cooperation zone through the form and card steps. */
    @Test
    public void merchantEntryRunsToSuccess() throws Exception {
        Activity screen = Robolectric.buildActivity(CooperationZoneActivity.class).setup().get();
        ShopApiCalls.tap(screen.findViewById(R.id.btn_entry));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MerchantEntryEdit.class.getName(), next.getComponent().getClassName());

        // Each step is built from the Intent the previous step started, so any extras it carried
        // reach the next screen as they would on a device.
        screen = Robolectric.buildActivity(MerchantEntryEdit.class, next).setup().get();
        ShopApiCalls.tap(screen.findViewById(R.id.btn_submit));
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MerchantEntryCard.class.getName(), next.getComponent().getClassName());

        screen = Robolectric.buildActivity(MerchantEntryCard.class, next).setup().get();
        ShopApiCalls.tap(screen.findViewById(R.id.btn_submit));
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MerchantEntrySuccess.class.getName(), next.getComponent().getClassName());
        // The last screen is only set up; the test passes as long as building it does not throw.
        Robolectric.buildActivity(MerchantEntrySuccess.class, next).setup();
    }

    /** The pay password is typed twice; a different second entry is refused. */
    @Test
    public void payPasswordMustBeTypedTwiceAlike() throws Exception {
        PayPassWordActivity screen = Robolectric.buildActivity(PayPassWordActivity.class).setup().get();
        PayPsdInputView password = screen.findViewById(R.id.password);

        password.setText("123456");
        // The condition is always true, so the test waits only through the waitFor call itself
        // before reading the screen.
        ShopServerSupport.waitFor(() -> true);
        // After the first entry, the prompt changes to the confirm text, the account number is
        // hidden, and the field is cleared for the second entry.
        assertEquals("再次输入确认支付密码", ((TextView) screen.findViewById(R.id.tv_pw_prompt)).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_account_number).getVisibility());
        assertEquals("", password.getText().toString());

        password.setText("654321");
        ShopServerSupport.waitFor(() -> true);
        // A second entry that differs from the first gets the mismatch toast, and the screen stays
        // open for another try.
        assertEquals("两次密码输入不同", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());

        // Typing the first password again matches it, so the screen shows the match toast and
        // finishes.
        password.setText("123456");
        ShopServerSupport.waitFor(() -> true);
        assertEquals("密码相同", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first and in child order, so the first matching view wins. The match is exact with no
     * trimming. Returns null when nothing in the tree matches, which is what the waitFor above
     * tests for.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
