package com.zenviro.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.session.UserSession;
import com.zenviro.bean.Login;

/**
 * Reads and seeds the stand-in server's state the way a member's client would, for the job tests.
 */
public final class ShopApiCalls {
    private ShopApiCalls() {
    }

    /** Logs the member in (a fresh key) and returns the key. */
    public static String logIn(String mobile) {
        String key = ShopServerSupport.server().loginKey(mobile);
        UserSession.setUserInfo(new Login.UserInfoDTO(mobile, 0, key));
        return key;
    }

    /** POSTs mobile/route with key and name/value pairs; returns the whole answer. */
    public static JsonObject post(String route, String key, Object... params) throws Exception {
        StringBuilder body = new StringBuilder("key=").append(key);
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServerSupport.server().baseUrl() + "mobile/" + route)
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.next()).getAsJsonObject();
        }
    }

    /**
     * Taps a view as a user does: one that is not shown or has no size can't be tapped. ButterKnife
     * lets one click through per main-loop pass (a static flag it resets with a posted runnable, lost
     * when a test's looper ends), so the flag is set back first.
     */
    public static void tap(android.view.View v) throws Exception {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("can't be seen to tap: " + v + " " + v.getWidth() + "x" + v.getHeight());
        }
        ShopServerSupport.enableClicks();
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to a row, as a user does, and returns the row. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView rv, int position) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.scrollToPosition(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View row = rv.findViewHolderForAdapterPosition(position).itemView;
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return row;
    }

    /** The goods rows of the member's cart on the server. */
    public static com.google.gson.JsonArray cart(String key) throws Exception {
        return post("membercart/cart_list", key).getAsJsonObject("result").getAsJsonObject("cart_list")
                .getAsJsonObject("cartDataBean").getAsJsonArray("goods");
    }

    /** Empties the member's cart on the server. */
    public static void emptyCart(String key) throws Exception {
        for (JsonElement g : cart(key)) {
            post("membercart/cart_del", key, "cart_id", g.getAsJsonObject().get("cart_id").getAsString());
        }
    }
}
