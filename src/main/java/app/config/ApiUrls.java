/*
 * Keeps the shop server's addresses as public static strings and builds request URLs from them.
 * buildUrl joins mobileBase, the controller, a slash and the action, then appends each parameter
 * as an encoded key=value pair. The two-argument buildUrl and buildQueryUrl both hand off to the
 * three-argument form.
 */
package app.config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Addresses of the shop's server. The host is a setting: the system property "shop.host"
 * (default http://127.0.0.1:8080/), and every other address is made from it.
 */
public class ApiUrls {
    /**
     * Read once, when the class loads. The derived fields below copy its value during static
     * initialisation, so assigning mallHost later leaves them unchanged.
     */
    public static String mallHost = System.getProperty("shop.host", "http://127.0.0.1:8080/");
    /**
     * Holds the value mallHost had at class load and does not follow later changes to it.
     */
    public static String MALL_HOST = mallHost;
    public static String mobileBase = mallHost + "mobile/";
    public static String wapBase = mallHost + "public/wap/";
    /**
     * Base of uploaded files; BaseFragment saves and restores it with mobileBase.
     */
    public static String ApiUrls = mallHost + "public/uploads/";
    public static String documentUrl = wapBase + "tmpl/member/document.html";
    public static String DOCUMENT_URL = documentUrl;
    public static String privacyUrl = wapBase + "tmpl/member/privacy.html";
    public static String PRIVACY_URL = privacyUrl;
    public static String inviterUrl = wapBase + "tmpl/member/inviter_explain.html";
    public static String appVersionUrl = mobileBase + "version.xml";
    public static int pageSize = 10;

    public static String buildUrl(String controller, String action) {
        return buildUrl(controller, action, null);
    }

    /**
     * {mobileBase}{controller}/{action}, with the params as the query string.
     */
    public static String buildUrl(String controller, String action, Map<String, Object> params) {
        // Example: buildUrl("goods", "list", {page=1, key=a b}) gives mobileBase +
        // "goods/list?page=1&key=a+b". The parameters follow the map's iteration order.
        StringBuilder url = new StringBuilder(mobileBase).append(controller).append('/').append(action);
        if (params != null && !params.isEmpty()) {
            char separator = '?';
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // The first pair gets '?' and every later pair gets '&'. A null value is written
                // as "key=" with nothing after it.
                url.append(separator).append(encode(entry.getKey())).append('=')
                        .append(encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
                separator = '&';
            }
        }
        return url.toString();
    }

    public static String buildQueryUrl(String controller, String action, Map<String, Object> params) {
        return buildUrl(controller, action, params);
    }

    private static String encode(String s) {
        try {
            // URLEncoder uses form encoding, so a space becomes '+' and reserved characters become
            // %XX escapes.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If the charset is refused, the text is appended exactly as given, without encoding.
            return s;
        }
    }
}
