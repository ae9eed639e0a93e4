/*
 * Stand-in for the shop's server. The app talks to it instead of the real shop backend: a small
 * JDK HTTP server (com.sun.net.httpserver) bound to 127.0.0.1 with its state in memory, seeded at
 * start from shop-data.json (next to this class). API: <baseUrl>mobile/<controller>/<action>[.html],
 * matched case-insensitively, GET or POST, query and urlencoded/multipart body merged. Answers are
 * always HTTP 200 with {"code":"200"|"100","message":...,"result":...}. It also serves generated
 * placeholder PNGs under public/uploads/ and uploads/, small HTML pages (wap pages, pay page) and
 * the app-update file mobile/version.xml (GB2312).
 *
 * Shapes chosen where the app's bean is missing: Membercart/cart_list answers
 * {"cart_list":{"1":S,"cartDataBean":S},...} with S = {"store_id","store_name","goods":[{cart_id, goods_id,
 * goods_name, goods_price, goods_num, goods_image_url, goods_state, goods_storage, ...}]} (the same store under two
 * keys); order_list groups orders by pay_sn in order_group_list; times the app formats with DateUtils are epoch
 * seconds. Test helpers: markPaid(paySn), loginKey(mobile), smsCode(mobile), wxCode(unionid). The pay page only hands
 * the payment on to WeChat (a weixin://wap/pay? link, outside the app); nothing here marks a payment
 * paid but a test's own markPaid.
 */
package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {
    static final String LOGIN = "请登录";

    private final HttpServer http;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /**
     * Every table lives only in this in-memory JSON tree, filled from shop-data.json by reset().
     * Nothing is written back to the file, so orders, carts and members added through the API are
     * gone after reset() or a restart.
     */
    private JsonObject db;
    /**
     * Login keys map only to member ids held in memory. reset() clears them, so a key handed out
     * before a reset no longer identifies anyone.
     */
    private final Map<String, Integer> keys = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<Integer, String> vatHash = new HashMap<>();
    private final Map<Integer, List<String>> searches = new HashMap<>();
    private final Random random = new Random();
    /**
     * Start time of this server run, in epoch seconds. Flash-sale windows and zone end times are
     * offsets from it rather than fixed dates, so they move with every start.
     */
    private final long now0 = System.currentTimeMillis() / 1000;
    private int seq = 1000;

    private ShopServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("shop server: " + e, e);
        }
    }

    /** Puts the state back as the data file seeds it (for tests, one class after another). */
    public synchronized void reset() {
        try {
            db = loadData();
        } catch (IOException e) {
            throw new IllegalStateException("shop data: " + e, e);
        }
        for (String t : new String[]{"carts", "refunds", "feedback", "favorites", "footprints", "evaluations"})
            if (!db.has(t)) db.add(t, new JsonArray());
        keys.clear();
        smsCodes.clear();
        wxCodes.clear();
        uploads.clear();
        vatHash.clear();
        searches.clear();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server on " + s.baseUrl() + " (API " + s.baseUrl() + "mobile/)");
        Thread.currentThread().join();
    }

    /** Marks the orders of a payment as paid (state 10 -> 20). For tests. */
    public synchronized void markPaid(String paySn) {
        for (JsonObject o : rows("orders")) {
            if (s(o, "pay_sn").equals(paySn) && i(o, "order_state") == 10) {
                o.addProperty("order_state", 20);
                o.addProperty("payment_time", now());
                for (JsonObject g : list(o.getAsJsonArray("goods"))) {
                    JsonObject gd = goods(i(g, "goods_id"));
                    if (gd != null && i(gd, "gift") == 1) member(i(o, "member_id")).addProperty("is_vip", 1);
                }
            }
        }
    }

    /** Logs a member in by mobile number and returns a fresh key (for tests that skip the login screen). */
    public synchronized String loginKey(String mobile) {
        JsonObject m = find("members", "mobile", mobile);
        return m == null ? null : newKey(m);
    }

    /**
     * The auth code WeChat hands the app (SendAuth.Resp.code) for a WeChat account, standing in for
     * WeChat's side of the code exchange (for tests).
     */
    public synchronized String wxCode(String unionid) {
        String code = UUID.randomUUID().toString().replace("-", "");
        wxCodes.put(code, unionid);
        return code;
    }

    /** The SMS code last sent to a mobile number by connect/get_sms_captcha (for tests). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ------------------------------------------------------------------ data

    private static JsonObject loadData() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("shop-data.json");
        if (in == null) {
            File f = new File("stubs/server/shop/shop-data.json");
            if (!f.exists()) throw new IOException("shop-data.json not found on class path nor at " + f.getAbsolutePath());
            in = new FileInputStream(f);
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private List<JsonObject> rows(String table) {
        return list(db.getAsJsonArray(table));
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String table, String field, Object value) {
        for (JsonObject o : rows(table)) if (s(o, field).equals(String.valueOf(value))) return o;
        return null;
    }

    private List<JsonObject> mine(String table, JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(table)) if (i(o, "member_id") == i(m, "member_id")) l.add(o);
        return l;
    }

    private JsonObject goods(int id) {
        return find("goods", "goods_id", id);
    }

    private JsonObject member(int id) {
        return find("members", "member_id", id);
    }

    private static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String f) {
        try {
            return (int) Double.parseDouble(s(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double d(JsonObject o, String f) {
        try {
            return Double.parseDouble(s(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Builds an object from name/value pairs. */
    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    private static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long sec) {
        return sec <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000L));
    }

    /** The day of a time, as the screens show an end date. */
    private static String day(long sec) {
        return sec <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(sec * 1000L));
    }

    private int nextId() {
        return ++seq;
    }

    private String img(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return base + "public/uploads/" + path;
    }

    private String mainImage(JsonObject g) {
        JsonArray a = g.getAsJsonArray("images");
        return a == null || a.size() == 0 ? img("goods/none.png") : img(a.get(0).getAsString());
    }

    private String newKey(JsonObject m) {
        String k = "k" + UUID.randomUUID().toString().replace("-", "");
        keys.put(k, i(m, "member_id"));
        return k;
    }

    // ------------------------------------------------------------------ HTTP

    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        String controller = "", action = "";
        JsonObject member;
        byte[] file;
        String fileName;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            String lp = path.toLowerCase(Locale.ROOT);
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) parseMultipart(body, ct, r);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), r.p);

            if (lp.equals("/mobile/version.xml")) {
                send(ex, "text/xml;charset=GB2312", versionXml().getBytes(Charset.forName("GB2312")));
            } else if (lp.startsWith("/mobile/article/wenjian")) {
                sendHtml(ex, articlePage(r.num("article_id", 0)));
            } else if (lp.startsWith("/mobile/") || lp.equals("/mobile")) {
                String[] seg = lp.length() > 8 ? lp.substring(8).split("/") : new String[0];
                r.controller = seg.length > 0 ? seg[0] : "";
                r.action = seg.length > 1 ? seg[1] : "";
                if (r.action.endsWith(".html")) r.action = r.action.substring(0, r.action.length() - 5);
                JsonObject answer;
                // One lock covers all API work, so requests are handled one at a time even though
                // the executor runs them on several threads.
                synchronized (this) {
                    answer = api(r);
                }
                send(ex, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (lp.startsWith("/public/uploads/") || lp.startsWith("/uploads/")) {
                byte[] b;
                synchronized (this) {
                    b = uploads.get(path.substring(path.indexOf("uploads/") + 8));
                }
                // Only files uploaded during this run are kept, and they are always sent as
                // image/jpeg. Any other uploads path, including every image named in the seed
                // data, gets a generated PNG instead of a stored file.
                send(ex, b != null ? "image/jpeg" : "image/png", b != null ? b : png(path));
            } else if (lp.startsWith("/public/download/")) {
                // Every download path answers with the same short text under the APK content type,
                // not an Android package.
                send(ex, "application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
            } else if (lp.startsWith("/pay/")) {
                sendHtml(ex, payPage(path.substring(5).replace(".html", ""), r));
            } else if (lp.startsWith("/public/wap/") || lp.startsWith("/wap/")) {
                sendHtml(ex, wapPage(lp, r));
            } else if (lp.equals("/") || lp.isEmpty()) {
                sendHtml(ex, page("商城", "<p>Stand-in shop server. API: " + base + "mobile/</p>"));
            } else {
                byte[] b = page("未找到", "<p>" + esc(path) + "</p>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                ex.sendResponseHeaders(404, b.length);
                ex.getResponseBody().write(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = o("code", "100", "message", "服务器错误: " + e);
            send(ex, "application/json;charset=UTF-8", gson.toJson(err).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String ct, Req r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "");
        if (boundary.contains(";")) boundary = boundary.substring(0, boundary.indexOf(';'));
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hEnd < 0 || hEnd > next) break;
            String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            int dataStart = hEnd + 4, dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(headers, "name"), fileName = attr(headers, "filename");
            if (fileName != null) {
                if (r.file == null || "file".equals(name)) {
                    r.file = data;
                    r.fileName = fileName;
                }
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String a) {
        int k = headers.indexOf(" " + a + "=\"");
        if (k < 0) k = headers.indexOf(";" + a + "=\"");
        if (k < 0) return null;
        int st = k + a.length() + 3;
        int en = headers.indexOf('"', st);
        return en < 0 ? null : headers.substring(st, en);
    }

    private static int indexOf(byte[] h, byte[] n, int from) {
        outer:
        for (int k = Math.max(0, from); k <= h.length - n.length; k++) {
            for (int j = 0; j < n.length; j++) if (h[k + j] != n[j]) continue outer;
            return k;
        }
        return -1;
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        send(ex, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ envelope

    private static JsonObject ok(Object result) {
        return o("code", "200", "message", "成功", "result", result == null ? new JsonObject() : result);
    }

    private static JsonObject ok(String message, Object result) {
        return o("code", "200", "message", message, "result", result);
    }

    private static JsonObject fail(String message) {
        return o("code", "100", "message", message);
    }

    private static boolean memberRoute(String c) {
        return c.startsWith("member") || c.equals("snsalbum");
    }

    // ------------------------------------------------------------------ API

    private JsonObject api(Req r) {
        Integer mid = keys.get(r.get("key"));
        r.member = mid == null ? null : member(mid);
        if (memberRoute(r.controller) && r.member == null) return fail(LOGIN);
        String route = r.controller + "/" + r.action;
        switch (route) {
            // ---- images
            case "index/getqidongimages": return ok(adv("qidong"));
            case "index/getdalibaoimages": return ok(adv("dalibao"));
            case "index/gethomeimages": return ok(adv("home"));
            case "index/getiocnmages": return ok(adv("icons"));
            case "index/getiocnhaibaomages": return ok(adv("poster"));
            case "index/getzhuanqumages": return ok(adv("zones"));
            case "index/getxuanimages": return ok(adv("share"));
            case "index/search_key_list": {
                List<String> his = r.member == null ? null : searches.get(i(r.member, "member_id"));
                return ok(o("list", db.get("hot_words"), "his_list", his == null ? new ArrayList<String>() : his));
            }
            // ---- goods
            case "goods/xianshigood_list": return ok(flashSales());
            case "goods/goods_list": return goodsList(r, false);
            case "goods/sj_goods_list": return goodsList(r, true);
            case "goods/dian_goods_list": return goodsList(r, true);
            case "goods/zhuanqu_list": return zhuanqu(r);
            case "goodsclass/index": return classes(r);
            case "goods/goods_detail": return goodsDetail(r);
            case "goods/goods_evaluate": return evaluations(r);
            case "goods/material": return material(r);
            case "goods/jitangcalss": {
                JsonArray a = new JsonArray();
                for (JsonObject c : rows("material_classes")) a.add(o("id", i(c, "id"), "classname", s(c, "classname")));
                return ok(a);
            }
            case "goods/jitang": return jitang(r);
            // ---- login
            case "login/index": return login(r);
            case "connect/sms_logn": return smsLogin(r);
            case "connect/get_sms_captcha": return smsCaptcha(r);
            case "login/register": return register(r);
            case "connect/find_password": return findPassword(r);
            case "connect/wx_login": return wxLogin(r);
            // ---- articles
            case "article/article_list": return articles(r);
            case "article/child_class_list": return childClasses(r);
            case "voucher/voucher_tpl_list": return voucherTemplates(r);
            case "/": case "": return ok(new JsonObject());
            default:
                break;
        }
        if (r.member == null) return fail("接口不存在: " + route);
        return memberApi(r, route);
    }

    private JsonObject memberApi(Req r, String route) {
        JsonObject m = r.member;
        switch (route) {
            case "member/get_member_id": return ok(o("memberid", i(m, "member_id")));
            case "member/index": return ok(o("member_info", memberInfo(m)));
            case "member/message": return messages(r);
            case "member/seleccaer": return ok(o("message", realNameText(m)));
            case "member/selecdell": return ok(o("list", card(m)));
            case "member/shimingcard": return saveCard(r, false);
            case "member/selecup": return saveCard(r, true);
            case "member/member_upmember_avatar": return updateAvatar(r);
            // ---- cart
            case "membercart/cart_list": return ok(cartList(m));
            case "membercart/cart_add": return cartAdd(r);
            case "membercart/cart_del": return cartDel(r);
            case "membercart/cart_edit_quantity": return cartEdit(r);
            // ---- favourites, footprints
            case "memberfavorites/favorites_add": return favoriteAdd(r);
            case "memberfavorites/favorites_del": return favoriteDel(r);
            case "memberfavorites/favorites_info": {
                JsonObject f = favorite(m, r.num("fav_id", r.num("goods_id", 0)));
                return f == null ? fail("未收藏") : ok(o("favorites_info", o("fav_id", i(f, "goods_id"), "goods_id", i(f, "goods_id"))));
            }
            case "memberfavorites/favorites_list": return favoritesList(r);
            case "membergoodsbrowse/browse_list": return footprints(r);
            case "membergoodsbrowse/browse_clearall":
                removeWhere("footprints", x -> i(x, "member_id") == i(m, "member_id"));
                return ok("1");
            // ---- vouchers
            case "membervoucher/voucher_list": return memberVouchers(r);
            case "membervoucher/voucher_point": return claimVoucher(r);
            // ---- addresses
            case "memberaddress/address_list": return addresses(m);
            case "memberaddress/address_add": return saveAddress(r, null);
            case "memberaddress/address_edit": {
                JsonObject a = myAddress(m, r.num("address_id", 0));
                return a == null ? fail("地址不存在") : saveAddress(r, a);
            }
            case "memberaddress/address_info": {
                JsonObject a = myAddress(m, r.num("address_id", 0));
                return a == null ? fail("地址不存在") : ok(o("address_info", addressJson(a)));
            }
            case "memberaddress/address_del": case "memberaddress/address_delete": return deleteAddress(r);
            case "memberaddress/address_default": case "memberaddress/set_default": {
                JsonObject a = myAddress(m, r.num("address_id", 0));
                if (a == null) return fail("地址不存在");
                for (JsonObject x : mine("addresses", m)) x.addProperty("is_default", "0");
                a.addProperty("is_default", "1");
                return ok("1");
            }
            // ---- checkout and orders
            case "memberbuy/buy_step1": return buyStep1(r);
            case "memberbuy/buy_step2": return buyStep2(r);
            case "memberbuy/pay": return pay(r);
            case "memberpayment/pay_new": {
                String sn = r.get("pay_sn");
                if (ordersOfPay(m, sn).isEmpty()) return fail("订单不存在");
                return ok(base + "pay/" + sn + ".html");
            }
            case "memberorder/order_qu": return orderQuery(r);
            case "memberpayment/wxlow": return wxBind(r);
            case "memberorder/order_num": return orderNum(m);
            case "memberorder/order_list": return orderList(r);
            case "memberorder/order_info": {
                JsonObject od = myOrder(r);
                return od == null ? fail("订单不存在") : ok(o("order_info", orderInfo(od)));
            }
            case "memberorder/order_cancel": return orderMove(r, 10, 0, "订单已取消");
            case "memberorder/order_receive": return orderMove(r, 30, 40, "已确认收货");
            case "memberorder/search_delivera": return delivery(r);
            // ---- refunds, evaluation
            case "memberrefund/refund_all_form": case "memberrefund/refund_form": return refundForm(r);
            case "memberrefund/refund_post": case "memberrefund/refund_all_post": case "memberreturn/return_post": return refundPost(r);
            case "memberrefund/get_refund_list": return refundList(r, false);
            case "memberreturn/get_return_list": return refundList(r, true);
            case "memberrefund/get_refund_info": case "memberreturn/get_return_info": return refundInfo(r);
            case "memberevaluate/save": return evaluate(r);
            case "snsalbum/file_upload": return upload(r);
            // ---- inviter, earnings, points, feedback
            case "memberinviter/index": return inviterIndex(m);
            case "memberinviter/user": return inviterUsers(r);
            case "memberinviter/gongxianzhi": return earnings(m, "gongxian");
            case "memberinviter/huolizhi": return earnings(m, "huoli");
            case "memberpoints/pointslog": return points(r);
            case "memberfeedback/feedback_list": return feedbackList(m);
            case "memberfeedback/feedback_add": return feedbackAdd(r);
            default:
                return fail("接口不存在: " + route);
        }
    }

    // ------------------------------------------------------------------ images, goods

    private JsonObject adv(String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject x : list(db.getAsJsonObject("adverts").getAsJsonArray(kind)))
            a.add(o("adv_code", img(s(x, "adv_code")), "adv_title", s(x, "adv_title"), "adv_link", s(x, "adv_link")));
        return o("adv_list", a);
    }

    private JsonObject goodsItem(JsonObject g) {
        return o("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_jingle", s(g, "goods_jingle"),
                "goods_price", s(g, "goods_price"), "goods_marketprice", s(g, "goods_marketprice"),
                "goods_promotion_price", s(g, "goods_price"), "goods_salenum", s(g, "goods_salenum"),
                "goods_storage", i(g, "goods_storage"), "goods_image_url", mainImage(g), "gc_id", i(g, "gc_id"),
                "is_virtual", "0", "is_presell", "0", "is_fcode", "0", "have_gift", i(g, "gift") == 1 ? "1" : "0");
    }

    private JsonArray flashSales() {
        JsonArray out = new JsonArray();
        for (JsonObject fs : rows("flash_sales")) {
            // A start_offset of -3600 with a duration of 7200 gives a sale that began an hour
            // before this server started and ends an hour after.
            long start = now0 + i(fs, "start_offset"), end = start + i(fs, "duration");
            JsonArray l = new JsonArray();
            for (JsonObject x : list(fs.getAsJsonArray("goods"))) {
                JsonObject g = goods(i(x, "goods_id"));
                if (g == null) continue;
                l.add(o("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_price", s(g, "goods_price"),
                        "xianshi_price", s(x, "xianshi_price"), "image_url", mainImage(g), "goods_image_url", mainImage(g),
                        "start_time", start, "end_time", end, "lower_limit", i(x, "lower_limit"), "yigou", i(x, "yigou"),
                        "goods_storage", i(g, "goods_storage")));
            }
            if (l.size() > 0) out.add(o("time", start, "end_time", end, "list", l));
        }
        return out;
    }

    private JsonArray page(List<JsonObject> all, Req r) {
        int size = Math.max(1, r.num("per_page", r.num("pagesize", 10)));
        int pg = Math.max(1, r.p.containsKey("curpage") ? r.num("curpage", 1) : r.num("page", 1));
        JsonArray a = new JsonArray();
        for (int k = (pg - 1) * size; k < all.size() && k < pg * size; k++) a.add(all.get(k));
        return a;
    }

    private JsonObject paged(String name, List<JsonObject> all, Req r) {
        JsonArray a = page(all, r);
        int size = Math.max(1, r.num("per_page", r.num("pagesize", 10)));
        return o(name, a, "page_total", Math.max(1, (all.size() + size - 1) / size),
                "hasmore", r.num("curpage", r.num("page", 1)) * size < all.size());
    }

    private boolean inClass(JsonObject g, int gcId) {
        if (gcId <= 0) return true;
        int c = i(g, "gc_id");
        if (c == gcId) return true;
        JsonObject cls = find("categories", "gc_id", c);
        return cls != null && i(cls, "parent_id") == gcId;
    }

    private JsonObject goodsList(Req r, boolean shop) {
        List<JsonObject> l = new ArrayList<>();
        String kw = r.get("keyword");
        int gc = r.num("gc_id", 0);
        boolean commend = "1".equals(r.get("goods_commend"));
        for (JsonObject g : rows("goods")) {
            if (!inClass(g, gc)) continue;
            if (gc == 0 && i(g, "gift") == 1 && kw.isEmpty() && !shop) continue; // gift packs only in their class
            if (!kw.isEmpty() && !(s(g, "goods_name") + s(g, "goods_jingle")).contains(kw)) continue;
            if (commend && i(g, "commend") != 1) continue;
            l.add(g);
        }
        if (!kw.isEmpty() && r.member != null) {
            List<String> his = searches.computeIfAbsent(i(r.member, "member_id"), k -> new ArrayList<>());
            his.remove(kw);
            his.add(0, kw);
        }
        final String sk = r.get("sort_key");
        final boolean desc = !"1".equals(r.get("sort_order"));
        if (sk.equals("goods_price") || sk.equals("goods_salenum")) {
            Collections.sort(l, (a, b) -> Double.compare(d(a, sk), d(b, sk)) * (desc ? -1 : 1));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : l) items.add(goodsItem(g));
        return ok(paged("goods_list", items, r));
    }

    private JsonObject zhuanqu(Req r) {
        int bs = r.num("bs_id", 0);
        JsonArray l = new JsonArray();
        for (JsonObject g : rows("goods")) {
            boolean in = false;
            JsonArray z = g.getAsJsonArray("zones");
            if (z != null) for (JsonElement e : z) in |= e.getAsInt() == bs;
            if (!in) continue;
            l.add(o("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_price", s(g, "goods_marketprice"),
                    "xianshi_price", s(g, "goods_price"), "image_url", mainImage(g), "goods_image_url", mainImage(g),
                    "yigou", i(g, "goods_salenum"), "lower_limit", i(g, "goods_salenum") + i(g, "goods_storage"), "end_time", now0 + 86400));
        }
        JsonArray out = new JsonArray();
        out.add(o("bs_id", bs, "list", l));
        return ok(out);
    }

    private JsonObject classes(Req r) {
        int parent = r.num("gc_id", 0);
        JsonArray a = new JsonArray();
        for (JsonObject c : rows("categories"))
            if (i(c, "parent_id") == parent)
                a.add(o("gc_id", i(c, "gc_id"), "gc_name", s(c, "gc_name"), "icon", img(s(c, "icon")),
                        "image", img(s(c, "icon")), "parent_id", parent));
        return ok(o("class_list", a));
    }

    private JsonObject goodsDetail(Req r) {
        JsonObject g = goods(r.num("goods_id", 0));
        if (g == null) return fail("商品不存在");
        int id = i(g, "goods_id");
        JsonObject info = goodsItem(g);
        // Freight is always zero and the shipping title is fixed, whatever the goods or address.
        info.addProperty("goods_freight", "0.00");
        info.addProperty("transport_title", "包邮");
        info.add("spec_name", g.has("spec_name") ? g.get("spec_name") : JsonNull.INSTANCE);
        info.add("spec_value", g.has("spec_value") ? g.get("spec_value") : JsonNull.INSTANCE);
        info.addProperty("goods_url", base + "public/wap/tmpl/product_info.html?goods_id=" + id);
        StringBuilder images = new StringBuilder();
        for (JsonElement e : g.getAsJsonArray("images")) images.append(images.length() > 0 ? "," : "").append(img(e.getAsString()));
        JsonArray commend = new JsonArray();
        for (JsonObject x : rows("goods"))
            if (i(x, "gc_id") == i(g, "gc_id") && i(x, "goods_id") != id || commend.size() < 4 && i(x, "commend") == 1 && i(x, "goods_id") != id)
                if (commend.size() < 6) commend.add(goodsItem(x));
        int all = 0, good = 0, normal = 0, bad = 0;
        for (JsonObject e : rows("evaluations")) {
            if (i(e, "goods_id") != id) continue;
            all++;
            int sc = i(e, "scores");
            if (sc >= 4) good++; else if (sc == 3) normal++; else bad++;
        }
        JsonArray vouchers = new JsonArray();
        for (JsonObject t : rows("voucher_templates"))
            if (forGoods(t, id) && i(t, "voucher_t_end_date") > now()) {
                JsonObject v = voucherTpl(t);
                v.addProperty("voucher_t_end_date", day(i(t, "voucher_t_end_date")));
                vouchers.add(v);
            }
        boolean fav = false;
        if (r.member != null) {
            fav = favorite(r.member, id) != null;
            removeWhere("footprints", x -> i(x, "member_id") == i(r.member, "member_id") && i(x, "goods_id") == id);
            db.getAsJsonArray("footprints").add(o("member_id", i(r.member, "member_id"), "goods_id", id, "browsetime", now()));
        }
        return ok(o("goods_info", info, "goods_image", images.toString(), "is_favorate", fav,
                "goods_commend_list", commend, "voucher", vouchers,
                "goods_evaluate_info", o("all", all, "good", good, "normal", normal, "bad", bad,
                        "good_percent", all == 0 ? 100 : good * 100 / all),
                "store_info", o("store_id", 1, "store_name", "自营店"), "spec_list", new JsonObject()));
    }

    private static boolean forGoods(JsonObject t, int goodsId) {
        JsonArray ids = t.getAsJsonArray("goods_ids");
        if (ids == null || ids.size() == 0) return true;
        for (JsonElement e : ids) if (e.getAsInt() == goodsId) return true;
        return false;
    }

    private JsonObject voucherTpl(JsonObject t) {
        return o("voucher_t_id", i(t, "voucher_t_id"), "voucher_t_title", s(t, "voucher_t_title"),
                "voucher_title", s(t, "voucher_t_title"), "voucher_t_price", i(t, "voucher_t_price"),
                "voucher_t_limit", s(t, "voucher_t_limit"), "voucher_t_end_date", i(t, "voucher_t_end_date"),
                "voucher_t_store_id", 1);
    }

    private JsonObject evaluations(Req r) {
        int id = r.num("goods_id", 0), type = r.num("type", 0);
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> ev = rows("evaluations");
        ev.sort((a, b) -> i(b, "addtime") - i(a, "addtime"));
        for (JsonObject e : ev) {
            if (i(e, "goods_id") != id) continue;
            int sc = i(e, "scores");
            if (type == 1 && sc < 4 || type == 2 && sc != 3 || type == 3 && sc > 2) continue;
            JsonObject m = member(i(e, "member_id"));
            StringBuilder im = new StringBuilder();
            for (String p : s(e, "image").split(",")) if (!p.isEmpty()) im.append(im.length() > 0 ? "," : "").append(img(p));
            l.add(o("geval_id", l.size() + 1, "geval_goodsid", id, "geval_frommembername", m == null ? "匿名" : s(m, "nickname"),
                    "member_avatar", m == null ? "" : img(s(m, "avatar")), "geval_scores", sc,
                    "geval_content", s(e, "content"), "geval_addtime", i(e, "addtime"),
                    "geval_addtime_date", date(i(e, "addtime")), "geval_image", im.toString()));
        }
        return ok(paged("goods_eval_list", l, r));
    }

    private JsonObject materialJson(JsonObject x) {
        StringBuilder im = new StringBuilder();
        for (JsonElement e : x.getAsJsonArray("images")) im.append(im.length() > 0 ? "," : "").append(img(e.getAsString()));
        return o("strace_id", i(x, "strace_id"), "strace_storeid", 1, "strace_storename", "官方素材",
                "strace_storelogo", img("store/logo.png"), "strace_title", s(x, "strace_title"),
                "strace_time", s(x, "strace_time"), "strace_time_text", date(i(x, "strace_time")), "strace_duotu", im.toString(), "goods_id", i(x, "goods_id"));
    }

    private JsonObject material(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject x : rows("materials")) if (i(x, "goods_id") == r.num("goods_id", -1)) a.add(materialJson(x));
        return a.size() == 0 ? fail("暂无素材") : ok(a);
    }

    private JsonObject jitang(Req r) {
        int cls = r.num("id", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : rows("materials")) if (cls == 0 || i(x, "class_id") == cls) l.add(materialJson(x));
        return ok(page(l, r));
    }

    // ------------------------------------------------------------------ login

    private JsonObject loginResult(JsonObject m) {
        return o("username", s(m, "username"), "userid", i(m, "member_id"), "key", newKey(m));
    }

    private JsonObject login(Req r) {
        String user = r.get("member_mobile").isEmpty() ? r.get("username") : r.get("member_mobile");
        String pw = r.get("member_password").isEmpty() ? r.get("password") : r.get("member_password");
        if (user.isEmpty() || pw.isEmpty()) return fail("请输入账号和密码");
        JsonObject m = find("members", "mobile", user);
        if (m == null) m = find("members", "username", user);
        if (m == null) return fail("账号不存在");
        if (!s(m, "password").equals(pw)) return fail("密码错误");
        return ok("登录成功", loginResult(m));
    }

    private boolean checkSms(String phone, String code) {
        String c = smsCodes.get(phone);
        if (c == null || !c.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    private JsonObject smsLogin(Req r) {
        String phone = r.get("phone");
        if (phone.isEmpty()) return fail("请输入手机号");
        JsonObject m = find("members", "mobile", phone);
        if (m == null) return fail("该手机号未注册");
        if (!checkSms(phone, r.get("captcha"))) return fail("验证码错误");
        return ok("登录成功", loginResult(m));
    }

    private JsonObject smsCaptcha(Req r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
        String type = r.get("type");
        boolean exists = find("members", "mobile", phone) != null;
        if ("1".equals(type) && exists) return fail("该手机号已注册");
        if (("2".equals(type) || "3".equals(type)) && !exists) return fail("该手机号未注册");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // No SMS is sent. The code is only stored for the phone number and printed to standard
        // output, where a tester or smsCode() can read it.
        System.out.println("[shop] SMS code for " + phone + ": " + code);
        return ok("验证码已发送", o("sms_time", 60));
    }

    private JsonObject register(Req r) {
        String phone = r.get("member_mobile"), pw = r.get("member_password");
        if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
        if (pw.length() < 6) return fail("密码至少6位");
        if (!pw.equals(r.get("password_confirm"))) return fail("两次密码不一致");
        if (find("members", "mobile", phone) != null) return fail("该手机号已注册");
        if (!checkSms(phone, r.get("code"))) return fail("验证码错误");
        int id = 0;
        for (JsonObject x : rows("members")) id = Math.max(id, i(x, "member_id"));
        id++;
        JsonObject m = o("member_id", id, "username", "user" + phone.substring(7), "nickname", "用户" + phone.substring(7),
                "mobile", phone, "password", pw, "avatar", "avatar/default.png", "is_vip", 0, "point", 0,
                "level_name", "会员", "huoli", 0, "gongxian", 0, "inviter_id", 0, "add_time", now(), "card", null);
        db.getAsJsonArray("members").add(m);
        return ok("注册成功", loginResult(m));
    }

    private JsonObject findPassword(Req r) {
        String phone = r.get("phone"), pw = r.get("password");
        JsonObject m = find("members", "mobile", phone);
        if (m == null) return fail("该手机号未注册");
        if (pw.length() < 6) return fail("密码至少6位");
        if (!checkSms(phone, r.get("captcha"))) return fail("验证码错误");
        m.addProperty("password", pw);
        keys.values().removeIf(v -> v == i(m, "member_id"));
        return ok("密码已重置", "1");
    }

    /** WeChat log in: the code is traded for the WeChat account, which must be bound to a member. */
    private JsonObject wxLogin(Req r) {
        String unionid = wxCodes.remove(r.get("code"));
        if (unionid == null) return fail("微信授权失败");
        JsonObject m = find("members", "weixin_unionid", unionid);
        if (m == null) return fail("该微信未绑定账号");
        return ok("登录成功", loginResult(m));
    }

    /** With a code, binds that WeChat account to the member; the answer says whether one is bound. */
    private JsonObject wxBind(Req r) {
        if (!r.get("code").isEmpty()) {
            String unionid = wxCodes.remove(r.get("code"));
            if (unionid == null) return fail("微信授权失败");
            JsonObject other = find("members", "weixin_unionid", unionid);
            if (other != null && other != r.member) return fail("该微信已绑定其他账号");
            r.member.addProperty("weixin_unionid", unionid);
        }
        return ok(o("is_bind", r.member.has("weixin_unionid") ? 1 : 0));
    }

    // ------------------------------------------------------------------ member

    private JsonObject memberInfo(JsonObject m) {
        int unread = 0;
        for (JsonObject x : mine("messages", m)) if (i(x, "message_open") == 0) unread++;
        int fans = 0, vips = 0;
        for (JsonObject x : rows("members"))
            if (i(x, "inviter_id") == i(m, "member_id")) {
                fans++;
                if (i(x, "is_vip") == 1) vips++;
            }
        return o("member_id", i(m, "member_id"), "user_name", s(m, "nickname"),
                "member_name", s(m, "nickname"), "user_phone", s(m, "mobile"), "avator", img(s(m, "avatar")),
                "message_count", String.valueOf(unread), "point", i(m, "point"), "level_name", s(m, "level_name"),
                "fans_count", fans, "vipcout", vips, "jifen", i(m, "point"), "huoli", d(m, "huoli"),
                "gongxian", d(m, "gongxian"), "weixin_unionid", m.has("weixin_unionid") ? s(m, "weixin_unionid") : m.get("weixin_unionid"), "favorites_store", 0,
                "favorites_goods", mine("favorites", m).size(), "is_vip", i(m, "is_vip"),
                "order_nopay_count", count(m, 10), "order_noreceipt_count", count(m, 30));
    }

    private int count(JsonObject m, int state) {
        int n = 0;
        for (JsonObject x : mine("orders", m)) if (i(x, "order_state") == state) n++;
        return n;
    }

    private JsonObject messages(Req r) {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> all = mine("messages", r.member);
        Collections.reverse(all);
        for (JsonObject x : all) {
            l.add(o("message_body", s(x, "message_body"), "message_time", s(x, "message_time"),
                    "message_time_text", date(i(x, "message_time")), "message_open", i(x, "message_open")));
            x.addProperty("message_open", 1);
        }
        JsonArray outer = new JsonArray();
        outer.add(page(l, r));
        return ok(outer);
    }

    private JsonObject card(JsonObject m) {
        JsonElement c = m.get("card");
        if (c == null || c.isJsonNull()) return o("staus", 0, "cardname", "", "cardmumber", "", "qq", "", "wx", "");
        return c.getAsJsonObject();
    }

    /** Real-name status: 0 none, 1 submitted (locked), 2 rejected (editable), 3 verified (locked). */
    private String realNameText(JsonObject m) {
        switch (i(card(m), "staus")) {
            case 1: return "审核中";
            case 2: return "认证未通过，请修改";
            case 3: return "已认证";
            default: return "未认证";
        }
    }

    private JsonObject saveCard(Req r, boolean update) {
        String name = r.get("cardname"), no = r.get("cardmumber");
        if (name.isEmpty() || no.isEmpty()) return fail("请填写姓名和身份证号");
        JsonObject old = card(r.member);
        int st = i(old, "staus");
        if (update ? st != 2 : st != 0) return fail(st == 3 ? "已认证，不能修改" : "认证信息已提交，不能修改");
        if (no.contains("*")) no = s(old, "cardmumber");
        else if (!no.matches("\\d{17}[0-9Xx]")) return fail("身份证号格式不正确");
        // A saved card always goes to state 1 (submitted). No route here moves it on to 2 or 3, so
        // those states come only from the data file.
        r.member.add("card", o("staus", 1, "cardname", name, "cardmumber", no, "qq", r.get("qq"), "wx", r.get("wx")));
        return ok("提交成功", "1");
    }

    private JsonObject updateAvatar(Req r) {
        if (!r.get("avatar").isEmpty()) r.member.addProperty("avatar", r.get("avatar"));
        if (!r.get("member_name").isEmpty()) r.member.addProperty("nickname", r.get("member_name"));
        return ok("修改成功", "1");
    }

    // ------------------------------------------------------------------ cart

    private JsonObject cartList(JsonObject m) {
        JsonArray goods = new JsonArray();
        double total = 0;
        int num = 0;
        for (JsonObject c : mine("carts", m)) {
            JsonObject g = goods(i(c, "goods_id"));
            if (g == null) continue;
            JsonObject it = goodsItem(g);
            it.addProperty("cart_id", i(c, "cart_id"));
            it.addProperty("goods_num", i(c, "goods_num"));
            it.addProperty("goods_state", i(g, "goods_storage") > 0 ? 1 : 0);
            it.addProperty("store_id", 1);
            it.addProperty("goods_total", money(d(g, "goods_price") * i(c, "goods_num")));
            goods.add(it);
            total += d(g, "goods_price") * i(c, "goods_num");
            num += i(c, "goods_num");
        }
        JsonObject store = o("store_id", 1, "store_name", "自营店", "goods", goods);
        return o("cart_list", o("1", store, "cartDataBean", store), "sum", money(total), "cart_count", num);
    }

    private JsonObject cartAdd(Req r) {
        JsonObject g = goods(r.num("goods_id", 0));
        if (g == null) return fail("商品不存在");
        int q = Math.max(1, r.num("quantity", 1));
        for (JsonObject c : mine("carts", r.member))
            if (i(c, "goods_id") == i(g, "goods_id")) {
                if (i(c, "goods_num") + q > i(g, "goods_storage")) return fail("库存不足");
                c.addProperty("goods_num", i(c, "goods_num") + q);
                return ok("加入购物车成功", "1");
            }
        if (q > i(g, "goods_storage")) return fail("库存不足");
        db.getAsJsonArray("carts").add(o("cart_id", nextId(), "member_id", i(r.member, "member_id"),
                "goods_id", i(g, "goods_id"), "goods_num", q));
        return ok("加入购物车成功", "1");
    }

    private JsonObject cartDel(Req r) {
        List<String> ids = new ArrayList<>();
        for (String x : r.get("cart_id").split(",")) if (!x.trim().isEmpty()) ids.add(x.trim());
        int mid = i(r.member, "member_id");
        int n = removeWhere("carts", c -> i(c, "member_id") == mid && ids.contains(s(c, "cart_id")));
        return n == 0 ? fail("购物车商品不存在") : ok("删除成功", "1");
    }

    private JsonObject cartEdit(Req r) {
        JsonObject c = null;
        for (JsonObject x : mine("carts", r.member)) if (i(x, "cart_id") == r.num("cart_id", 0)) c = x;
        if (c == null) return fail("购物车商品不存在");
        int q = r.num("quantity", 0);
        JsonObject g = goods(i(c, "goods_id"));
        if (q < 1) return fail("数量不正确");
        if (q > i(g, "goods_storage")) return fail("库存不足");
        c.addProperty("goods_num", q);
        return ok(o("quantity", q, "goods_price", s(g, "goods_price"), "total_price", money(q * d(g, "goods_price"))));
    }

    interface Pred {
        boolean test(JsonObject o);
    }

    private int removeWhere(String table, Pred p) {
        int n = 0;
        for (Iterator<JsonElement> it = db.getAsJsonArray(table).iterator(); it.hasNext(); )
            if (p.test(it.next().getAsJsonObject())) {
                it.remove();
                n++;
            }
        return n;
    }

    // ------------------------------------------------------------------ favourites, footprints

    private JsonObject favorite(JsonObject m, int goodsId) {
        for (JsonObject f : mine("favorites", m)) if (i(f, "goods_id") == goodsId) return f;
        return null;
    }

    private JsonObject favoriteAdd(Req r) {
        int id = r.num("goods_id", 0);
        if (goods(id) == null) return ok("商品不存在");
        if (favorite(r.member, id) != null) return ok("已收藏过该商品");
        db.getAsJsonArray("favorites").add(o("member_id", i(r.member, "member_id"), "goods_id", id, "fav_time", now()));
        return ok("收藏成功", "1");
    }

    private JsonObject favoriteDel(Req r) {
        int id = r.num("fav_id", r.num("goods_id", 0));
        int mid = i(r.member, "member_id");
        int n = removeWhere("favorites", f -> i(f, "member_id") == mid && i(f, "goods_id") == id);
        return n == 0 ? ok("未收藏该商品") : ok("取消收藏成功", "1");
    }

    private JsonObject favoritesList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> all = mine("favorites", r.member);
        Collections.reverse(all);
        for (JsonObject f : all) {
            JsonObject g = goods(i(f, "goods_id"));
            if (g == null) continue;
            l.add(o("fav_id", i(g, "goods_id"), "goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"),
                    "goods_price", d(g, "goods_price"), "goods_marketprice", s(g, "goods_marketprice"),
                    "goods_image", g.getAsJsonArray("images").get(0).getAsString(),
                    "goods_image_url", mainImage(g), "store_id", 1, "fav_time", date(i(f, "fav_time"))));
        }
        return ok(paged("favorites_list", l, r));
    }

    private JsonObject footprints(Req r) {
        List<JsonObject> all = mine("footprints", r.member);
        Collections.sort(all, (a, b) -> Integer.compare(i(b, "browsetime"), i(a, "browsetime")));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : all) {
            JsonObject g = goods(i(f, "goods_id"));
            if (g == null) continue;
            l.add(o("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_image_url", mainImage(g),
                    "goods_marketprice", s(g, "goods_marketprice"), "goods_promotion_price", s(g, "goods_price"),
                    "goods_price", s(g, "goods_price"), "browsetime", i(f, "browsetime"),
                    "browsetime_text", date(i(f, "browsetime")).substring(0, 10)));
        }
        return ok(paged("goodsbrowse_list", l, r));
    }

    // ------------------------------------------------------------------ vouchers

    private static final String[] VOUCHER_TEXT = {"", "未使用", "已使用", "已过期"};

    private JsonObject voucherJson(JsonObject v) {
        JsonObject t = find("voucher_templates", "voucher_t_id", i(v, "voucher_t_id"));
        int st = i(v, "voucher_state");
        if (st == 1 && i(t, "voucher_t_end_date") < now()) st = 3;
        JsonObject o = voucherTpl(t);
        o.addProperty("voucher_id", i(v, "voucher_id"));
        o.addProperty("voucher_state", st);
        o.addProperty("voucher_t_state", st);
        o.addProperty("voucher_state_text", VOUCHER_TEXT[st]);
        o.addProperty("voucher_limit", s(t, "voucher_t_limit"));
        o.addProperty("voucher_price", i(t, "voucher_t_price"));
        o.addProperty("voucher_end_date", day(i(t, "voucher_t_end_date")));
        o.addProperty("voucher_store_id", 1);
        return o;
    }

    private JsonObject memberVouchers(Req r) {
        int state = r.num("voucher_state", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : mine("vouchers", r.member)) {
            JsonObject j = voucherJson(v);
            if (state == 0 || i(j, "voucher_state") == state) l.add(j);
        }
        return ok(paged("voucher_list", l, r));
    }

    private JsonObject claimVoucher(Req r) {
        JsonObject t = find("voucher_templates", "voucher_t_id", r.num("tid", r.num("voucher_t_id", 0)));
        if (t == null) return ok("优惠券不存在");
        if (i(t, "voucher_t_end_date") < now()) return ok("优惠券已过期");
        for (JsonObject v : mine("vouchers", r.member))
            if (i(v, "voucher_t_id") == i(t, "voucher_t_id") && i(v, "voucher_state") == 1) return ok("您已领取过该优惠券");
        db.getAsJsonArray("vouchers").add(o("voucher_id", nextId(), "member_id", i(r.member, "member_id"),
                "voucher_t_id", i(t, "voucher_t_id"), "voucher_state", 1));
        return ok("领取成功", "1");
    }

    private JsonObject voucherTemplates(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject t : rows("voucher_templates")) if (i(t, "voucher_t_end_date") > now()) a.add(voucherTpl(t));
        return ok(o("voucher_list", a));
    }

    // ------------------------------------------------------------------ addresses

    private JsonObject myAddress(JsonObject m, int id) {
        for (JsonObject a : mine("addresses", m)) if (i(a, "address_id") == id) return a;
        return null;
    }

    private JsonObject defaultAddress(JsonObject m) {
        JsonObject first = null;
        for (JsonObject a : mine("addresses", m)) {
            if ("1".equals(s(a, "is_default"))) return a;
            if (first == null) first = a;
        }
        return first;
    }

    private JsonObject addressJson(JsonObject a) {
        return o("address_id", i(a, "address_id"), "member_id", i(a, "member_id"), "true_name", s(a, "true_name"),
                "mob_phone", s(a, "mob_phone"), "address", s(a, "address"), "area_info", s(a, "area_info"),
                "city_id", i(a, "city_id"), "area_id", i(a, "area_id"), "is_default", s(a, "is_default"));
    }

    private JsonObject addresses(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonObject x : mine("addresses", m)) a.add(addressJson(x));
        return ok(o("address_list", a));
    }

    private JsonObject saveAddress(Req r, JsonObject a) {
        String name = r.get("true_name"), phone = r.get("mob_phone");
        if (name.isEmpty() || phone.isEmpty()) return fail("请填写收货人和手机号");
        if (r.get("address_detail").isEmpty() && r.get("area_info").isEmpty()) return fail("请填写收货地址");
        boolean def = "1".equals(r.get("is_default"));
        if (a == null) {
            a = o("address_id", nextId(), "member_id", i(r.member, "member_id"), "is_default", "0");
            if (mine("addresses", r.member).isEmpty()) def = true;
            db.getAsJsonArray("addresses").add(a);
        }
        a.addProperty("true_name", name);
        a.addProperty("mob_phone", phone);
        a.addProperty("address", r.get("address_detail"));
        a.addProperty("area_info", r.get("area_info"));
        a.addProperty("city_id", r.num("city_id", 0));
        a.addProperty("area_id", r.num("area_id", 0));
        if (def) {
            for (JsonObject x : mine("addresses", r.member)) x.addProperty("is_default", "0");
            a.addProperty("is_default", "1");
        }
        return ok("保存成功", o("address_id", i(a, "address_id")));
    }

    private JsonObject deleteAddress(Req r) {
        JsonObject a = myAddress(r.member, r.num("address_id", 0));
        if (a == null) return fail("地址不存在");
        boolean wasDefault = "1".equals(s(a, "is_default"));
        removeWhere("addresses", x -> x == a);
        JsonObject next = defaultAddress(r.member);
        if (wasDefault && next != null) next.addProperty("is_default", "1");
        return ok("删除成功", "1");
    }

    // ------------------------------------------------------------------ checkout

    /** Parses cart_id "<id>|<qty>,..." into goods rows {goods_id, goods_num, cart_id}. Null if invalid. */
    private List<JsonObject> buyItems(Req r) {
        boolean ifcart = "1".equals(r.get("ifcart"));
        List<JsonObject> items = new ArrayList<>();
        for (String part : r.get("cart_id").split(",")) {
            if (part.trim().isEmpty()) continue;
            String[] kv = part.trim().split("\\|");
            int id, q;
            try {
                id = Integer.parseInt(kv[0].trim());
                q = kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1;
            } catch (NumberFormatException e) {
                return null;
            }
            int goodsId = id, cartId = 0;
            if (ifcart) {
                JsonObject c = null;
                for (JsonObject x : mine("carts", r.member)) if (i(x, "cart_id") == id) c = x;
                if (c == null) return null;
                goodsId = i(c, "goods_id");
                cartId = id;
            }
            JsonObject g = goods(goodsId);
            if (g == null || q < 1) return null;
            items.add(o("goods_id", goodsId, "goods_num", q, "cart_id", cartId));
        }
        return items.isEmpty() ? null : items;
    }

    private double itemsTotal(List<JsonObject> items) {
        double t = 0;
        for (JsonObject x : items) t += d(goods(i(x, "goods_id")), "goods_price") * i(x, "goods_num");
        return t;
    }

    private JsonObject buyStep1(Req r) {
        List<JsonObject> items = buyItems(r);
        if (items == null) return fail("购买的商品不存在");
        for (JsonObject x : items)
            if (i(x, "goods_num") > i(goods(i(x, "goods_id")), "goods_storage")) return fail("库存不足");
        JsonArray goodsList = new JsonArray();
        for (JsonObject x : items) {
            JsonObject g = goods(i(x, "goods_id"));
            JsonObject it = goodsItem(g);
            it.addProperty("goods_num", i(x, "goods_num"));
            it.addProperty("cart_id", i(x, "cart_id"));
            it.addProperty("goods_total", money(d(g, "goods_price") * i(x, "goods_num")));
            goodsList.add(it);
        }
        double total = itemsTotal(items);
        JsonArray vouchers = new JsonArray();
        for (JsonObject v : mine("vouchers", r.member)) {
            JsonObject j = voucherJson(v);
            JsonObject t = find("voucher_templates", "voucher_t_id", i(v, "voucher_t_id"));
            boolean applies = false;
            for (JsonObject x : items) applies |= forGoods(t, i(x, "goods_id"));
            if (i(j, "voucher_state") == 1 && applies && d(t, "voucher_t_limit") <= total) vouchers.add(j);
        }
        // The hash is random and kept per member. buy_step2 checks only that the hashes are
        // present, not that they equal this value.
        String hash = "vat" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        vatHash.put(i(r.member, "member_id"), hash);
        JsonObject addr = r.num("address_id", 0) > 0 ? myAddress(r.member, r.num("address_id", 0)) : defaultAddress(r.member);
        JsonObject store = o("store_id", 1, "store_name", "自营店", "store_goods_total", money(total),
                "goods_list", goodsList, "store_voucher_list", vouchers, "freight", "0.00");
        JsonArray stores = new JsonArray();
        stores.add(store);
        return ok(o("vat_hash", hash, "order_amount", money(total), "freight_hash", "freight" + hash,
                "address_info", addr == null ? new JsonObject() : addressJson(addr),
                "address_api", o("offpay_hash", "offpay" + hash, "offpay_hash_batch", "batch" + hash,
                        "allow_offpay", "0", "content", o("1", "0.00")),
                "store_cart_list_api", stores, "store_cart_list", stores, "available_predeposit", "0.00",
                "available_rc_balance", "0.00", "member_points", i(r.member, "point")));
    }

    private JsonObject buyStep2(Req r) {
        JsonObject m = r.member;
        List<JsonObject> items = buyItems(r);
        if (items == null) return fail("购买的商品不存在");
        if (r.get("vat_hash").isEmpty() || r.get("offpay_hash").isEmpty() || r.get("offpay_hash_batch").isEmpty())
            return fail("订单信息已过期，请重新提交");
        JsonObject addr = r.num("address_id", 0) > 0 ? myAddress(m, r.num("address_id", 0)) : defaultAddress(m);
        if (addr == null) return fail("请选择收货地址");
        for (JsonObject x : items) {
            JsonObject g = goods(i(x, "goods_id"));
            if (i(x, "goods_num") > i(g, "goods_storage")) return fail(s(g, "goods_name") + " 库存不足");
        }
        double total = itemsTotal(items), discount = 0;
        for (String v : r.get("voucher").split(",")) {
            String[] f = v.split("\\|");
            if (f.length < 1 || f[0].trim().isEmpty()) continue;
            for (JsonObject mv : mine("vouchers", m))
                if (s(mv, "voucher_t_id").equals(f[0].trim()) && i(mv, "voucher_state") == 1) {
                    JsonObject t = find("voucher_templates", "voucher_t_id", i(mv, "voucher_t_id"));
                    if (d(t, "voucher_t_limit") <= total && i(t, "voucher_t_end_date") > now()) {
                        discount += i(t, "voucher_t_price");
                        mv.addProperty("voucher_state", 2);
                    }
                    break;
                }
        }
        int orderId = nextId();
        long t = now();
        String paySn = String.valueOf(800000000000000000L + t * 1000 + orderId % 1000);
        JsonArray goods = new JsonArray();
        for (JsonObject x : items) {
            JsonObject g = goods(i(x, "goods_id"));
            g.addProperty("goods_storage", i(g, "goods_storage") - i(x, "goods_num"));
            g.addProperty("goods_salenum", i(g, "goods_salenum") + i(x, "goods_num"));
            goods.add(o("goods_id", i(x, "goods_id"), "goods_num", i(x, "goods_num")));
        }
        JsonObject order = o("order_id", orderId, "member_id", i(m, "member_id"),
                "order_sn", String.valueOf(9000000000000000L + t % 100000000 * 100 + orderId % 100), "pay_sn", paySn,
                "order_state", 10, "evaluation_state", 0, "add_time", t, "payment_time", 0, "shipping_code", "",
                "address_id", i(addr, "address_id"), "discount", discount, "pay_message", r.get("pay_message"), "goods", goods);
        materializeGoods(order);
        order.add("address", addressJson(addr));
        db.getAsJsonArray("orders").add(order);
        if ("1".equals(r.get("ifcart"))) {
            List<Integer> cartIds = new ArrayList<>();
            for (JsonObject x : items) cartIds.add(i(x, "cart_id"));
            removeWhere("carts", c -> i(c, "member_id") == i(m, "member_id") && cartIds.contains(i(c, "cart_id")));
        }
        return ok("下单成功", o("pay_sn", paySn, "payment_code", "online"));
    }

    /** Fills order goods rows with name, price, image and rec_id (done once, so later price changes do not alter orders). */
    private void materializeGoods(JsonObject order) {
        for (JsonObject x : list(order.getAsJsonArray("goods"))) {
            if (x.has("rec_id")) continue;
            JsonObject g = goods(i(x, "goods_id"));
            x.addProperty("rec_id", nextId());
            x.addProperty("goods_name", s(g, "goods_name"));
            x.addProperty("goods_price", s(g, "goods_price"));
            x.addProperty("goods_image", g.getAsJsonArray("images").get(0).getAsString());
        }
    }

    private double orderAmount(JsonObject od) {
        double t = 0;
        for (JsonObject x : list(od.getAsJsonArray("goods"))) t += d(x, "goods_price") * i(x, "goods_num");
        return Math.max(0, t - d(od, "discount"));
    }

    private List<JsonObject> ordersOfPay(JsonObject m, String paySn) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : mine("orders", m)) if (s(o, "pay_sn").equals(paySn)) l.add(o);
        return l;
    }

    private JsonObject pay(Req r) {
        List<JsonObject> l = ordersOfPay(r.member, r.get("pay_sn"));
        if (l.isEmpty()) return fail("订单不存在");
        double amount = 0;
        for (JsonObject od : l) if (i(od, "order_state") == 10) amount += orderAmount(od);
        if (amount == 0) return fail("订单已支付或已取消");
        return ok(o("pay_info", o("pay_amount", money(amount), "pay_sn", r.get("pay_sn"), "member_available_pd", "0.00",
                "member_available_rcb", "0.00", "member_paypwd", false,
                "payment_list", el(java.util.Arrays.asList("wxpay_jsapi")))));
    }

    private JsonObject orderQuery(Req r) {
        List<JsonObject> l = ordersOfPay(r.member, r.get("pay_sn"));
        if (l.isEmpty()) return fail("订单不存在");
        boolean paid = false, gift = false;
        for (JsonObject od : l) {
            paid |= i(od, "payment_time") > 0;
            for (JsonObject x : list(od.getAsJsonArray("goods"))) gift |= i(goods(i(x, "goods_id")), "gift") == 1;
        }
        if (!paid) return fail("订单未支付");
        return ok(o("is_dalibao", gift ? 1 : 0, "pay_sn", r.get("pay_sn")));
    }

    private JsonObject orderNum(JsonObject m) {
        int noEval = 0;
        for (JsonObject x : mine("orders", m)) if (i(x, "order_state") == 40 && i(x, "evaluation_state") == 0) noEval++;
        return ok(o("list", o("daifukuan", count(m, 10), "daifahhuo", count(m, 20), "daishouuo", count(m, 30),
                "daipinjia", noEval)));
    }

    private static String stateDesc(int st) {
        switch (st) {
            case 0: return "已取消";
            case 10: return "待付款";
            case 20: return "待发货";
            case 30: return "待收货";
            case 40: return "交易完成";
            default: return "";
        }
    }

    /** Maps state_type (the app's OrderState label; several spellings accepted) to an order state, -1 = all. */
    private static int stateFilter(String st) {
        String s = st.toLowerCase(Locale.ROOT).replace("_", "");
        if (s.isEmpty() || s.equals("waitall") || s.equals("all") || s.equals("stateall")) return -1;
        if (s.equals("10") || s.equals("statenew") || s.equals("waitpay") || s.equals("daifukuan")) return 10;
        if (s.equals("20") || s.equals("statepay") || s.equals("waitdelivery") || s.equals("daifahuo")) return 20;
        if (s.equals("30") || s.equals("statesend") || s.equals("statenotakes") || s.equals("waitreceive") || s.equals("daishouhuo")) return 30;
        if (s.equals("40") || s.equals("statesuccess") || s.equals("statenoeval") || s.equals("signreceivegoods") || s.equals("finish")) return 40;
        if (s.equals("0") || s.equals("statecancel")) return 0;
        return -1;
    }

    private boolean hasRefund(JsonObject od) {
        for (JsonObject x : rows("refunds")) if (i(x, "order_id") == i(od, "order_id")) return true;
        return false;
    }

    private JsonObject orderListItem(JsonObject od) {
        materializeGoods(od);
        JsonArray goods = new JsonArray();
        for (JsonObject x : list(od.getAsJsonArray("goods")))
            goods.add(o("rec_id", i(x, "rec_id"), "goods_id", i(x, "goods_id"), "goods_name", s(x, "goods_name"),
                    "goods_num", i(x, "goods_num"), "goods_price", s(x, "goods_price"), "goods_pay_price", s(x, "goods_price"),
                    "goods_image_url", img(s(x, "goods_image"))));
        int st = i(od, "order_state");
        return o("order_id", i(od, "order_id"), "order_sn", s(od, "order_sn"), "pay_sn", s(od, "pay_sn"),
                "order_state", st, "state_desc", stateDesc(st), "evaluation_state", i(od, "evaluation_state"),
                "order_amount", money(orderAmount(od)), "shipping_fee", "0.00", "add_time", i(od, "add_time"),
                "if_lock", hasRefund(od), "if_cancel", st == 10, "if_receive", st == 30, "if_evaluation",
                st == 40 && i(od, "evaluation_state") == 0, "store_name", "自营店", "extend_order_goods", goods);
    }

    private JsonObject orderList(Req r) {
        int want = stateFilter(r.get("state_type"));
        List<JsonObject> all = mine("orders", r.member);
        Collections.sort(all, (a, b) -> Integer.compare(i(b, "order_id"), i(a, "order_id")));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject od : all) {
            int st = i(od, "order_state");
            if (want == -1 || st == want) l.add(od);
        }
        JsonArray pg = page(l, r);
        LinkedHashMap<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : pg)
            groups.computeIfAbsent(s(e.getAsJsonObject(), "pay_sn"), k -> new JsonArray()).add(orderListItem(e.getAsJsonObject()));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            double amt = 0;
            for (JsonElement e : g.getValue()) amt += d(e.getAsJsonObject(), "order_amount");
            out.add(o("pay_sn", g.getKey(), "pay_amount", money(amt), "add_time", i(g.getValue().get(0).getAsJsonObject(), "add_time"),
                    "order_list", g.getValue()));
        }
        int size = Math.max(1, r.num("per_page", r.num("pagesize", 10)));
        return ok(o("order_group_list", out, "page_total", Math.max(1, (l.size() + size - 1) / size)));
    }

    private JsonObject myOrder(Req r) {
        for (JsonObject od : mine("orders", r.member)) if (i(od, "order_id") == r.num("order_id", 0)) return od;
        return null;
    }

    private JsonObject orderAddress(JsonObject od) {
        if (od.has("address")) return od.getAsJsonObject("address");
        JsonObject a = find("addresses", "address_id", i(od, "address_id"));
        return a == null ? o("true_name", "", "mob_phone", "", "address", "", "area_info", "") : addressJson(a);
    }

    private JsonObject orderInfo(JsonObject od) {
        materializeGoods(od);
        JsonObject a = orderAddress(od);
        JsonArray goods = new JsonArray();
        for (JsonObject x : list(od.getAsJsonArray("goods"))) {
            boolean refunded = false;
            for (JsonObject rf : rows("refunds"))
                if (i(rf, "order_id") == i(od, "order_id") && (i(rf, "rec_id") == 0 || i(rf, "rec_id") == i(x, "rec_id"))) refunded = true;
            goods.add(o("rec_id", i(x, "rec_id"), "goods_id", i(x, "goods_id"), "goods_name", s(x, "goods_name"),
                    "goods_price", s(x, "goods_price"), "goods_pay_price", s(x, "goods_price"), "goods_num", i(x, "goods_num"),
                    "image_url", img(s(x, "goods_image")), "goods_image_url", img(s(x, "goods_image")),
                    "refund", refunded ? "1" : "0"));
        }
        String addr = s(a, "address") + " " + s(a, "area_info");
        JsonObject recv = o("mob_phone", s(a, "mob_phone"), "phone", s(a, "mob_phone"), "address", addr.trim());
        int st = i(od, "order_state");
        return o("order_id", i(od, "order_id"), "order_sn", s(od, "order_sn"), "pay_sn", s(od, "pay_sn"),
                "order_state", st, "state_desc", stateDesc(st), "order_amount", money(orderAmount(od)),
                "goods_amount", money(orderAmount(od) + d(od, "discount")), "shipping_fee", "0.00",
                "shipping_code", s(od, "shipping_code"), "add_time", date(i(od, "add_time")),
                "payment_time", date(i(od, "payment_time")), "evaluation_state", i(od, "evaluation_state"),
                "if_lock", hasRefund(od), "store_name", "自营店",
                "extend_order_common", o("reciver_name", s(a, "true_name"), "reciver_infoa", recv, "reciver_info", recv,
                        "order_message", s(od, "pay_message")),
                "goods_list", goods);
    }

    private JsonObject orderMove(Req r, int from, int to, String msg) {
        JsonObject od = myOrder(r);
        if (od == null) return fail("订单不存在");
        if (i(od, "order_state") != from) return fail("当前订单状态不能执行此操作");
        od.addProperty("order_state", to);
        if (to == 0)
            for (JsonObject x : list(od.getAsJsonArray("goods"))) {
                JsonObject g = goods(i(x, "goods_id"));
                g.addProperty("goods_storage", i(g, "goods_storage") + i(x, "goods_num"));
            }
        return ok(msg, "1");
    }

    private JsonObject delivery(Req r) {
        JsonObject od = myOrder(r);
        if (od == null) return fail("订单不存在");
        String code = s(od, "shipping_code");
        // No route here moves an order to state 30 (markPaid stops at 20, orderMove only cancels
        // or confirms receipt). So tracking exists only for orders the data file seeds as shipped
        // with a shipping_code.
        if (code.isEmpty() || i(od, "order_state") < 30) return fail("暂无物流信息");
        JsonElement names = db.getAsJsonObject("deliveries").get(code);
        long t = i(od, "payment_time");
        JsonArray info = new JsonArray();
        // The courier trail is made up, not looked up. It has three fixed entries at payment time
        // plus 3600 s (1 h), 50000 s (about 13.9 h) and 90000 s (25 h), listed newest first.
        info.add(o("time", date(t + 90000), "context", "快件已到达派送点，正在派送"));
        info.add(o("time", date(t + 50000), "context", "快件已发往目的地"));
        info.add(o("time", date(t + 3600), "context", "商家已发货"));
        return ok(o("express_name", names == null ? "快递" : names.getAsString(), "shipping_code", code, "deliver_info", info));
    }

    // ------------------------------------------------------------------ refunds, evaluation, upload

    private JsonObject refundForm(Req r) {
        JsonObject od = myOrder(r);
        if (od == null) return fail("订单不存在");
        JsonArray reasons = new JsonArray();
        String[] rs = {"不想要了", "商品与描述不符", "商品质量问题", "发错货", "其他"};
        for (int k = 0; k < rs.length; k++) reasons.add(o("reason_id", k + 1, "reason_info", rs[k]));
        JsonObject info = orderInfo(od);
        return ok(o("order", info, "goods_list", info.get("goods_list"), "reason_list", reasons,
                "order_amount", info.get("order_amount")));
    }

    private JsonObject refundPost(Req r) {
        JsonObject od = myOrder(r);
        if (od == null) return fail("订单不存在");
        if (i(od, "order_state") < 20) return fail("订单未支付，不能申请售后");
        int rec = r.num("order_goods_id", r.num("rec_id", 0));
        materializeGoods(od);
        JsonObject line = null;
        for (JsonObject x : list(od.getAsJsonArray("goods"))) if (rec == 0 || i(x, "rec_id") == rec) line = line == null ? x : line;
        if (line == null) return fail("商品不存在");
        for (JsonObject x : rows("refunds"))
            if (i(x, "order_id") == i(od, "order_id") && (i(x, "rec_id") == rec || i(x, "rec_id") == 0 || rec == 0))
                return fail("已申请过售后");
        String[] rs = {"", "不想要了", "商品与描述不符", "商品质量问题", "发错货", "其他"};
        int reason = r.num("reason_id", 5);
        int type = r.num("refund_type", 1);
        JsonObject rf = o("refund_id", nextId(), "member_id", i(r.member, "member_id"), "order_id", i(od, "order_id"),
                "rec_id", rec, "goods_id", i(line, "goods_id"), "goods_num", r.num("goods_num", i(line, "goods_num")),
                "refund_amount", r.get("refund_amount").isEmpty() ? money(orderAmount(od)) : r.get("refund_amount"),
                "refund_type", type, "reason", reason > 0 && reason < rs.length ? rs[reason] : "其他",
                "buyer_message", r.get("buyer_message"), "seller_state", "1", "admin_state", 1, "add_time", now());
        db.getAsJsonArray("refunds").add(rf);
        return ok("提交成功", o("refund_id", i(rf, "refund_id")));
    }

    private static final String[] SELLER_STATE = {"", "待审核", "同意", "不同意"};

    private JsonObject refundJson(JsonObject rf) {
        JsonObject g = goods(i(rf, "goods_id"));
        String image = g == null ? "" : mainImage(g), name = g == null ? "" : s(g, "goods_name");
        JsonArray gl = new JsonArray();
        gl.add(o("goods_id", i(rf, "goods_id"), "goods_name", name, "goods_img_360", image, "goods_num", i(rf, "goods_num")));
        JsonObject od = find("orders", "order_id", i(rf, "order_id"));
        String state = SELLER_STATE[Math.min(3, i(rf, "seller_state"))];
        return o("refund_id", i(rf, "refund_id"), "order_id", i(rf, "order_id"), "order_sn", s(od, "order_sn"),
                "refund_sn", "R" + i(rf, "refund_id"), "refund_amount", s(rf, "refund_amount"),
                "refund_type", i(rf, "refund_type"), "reason_info", s(rf, "reason"), "buyer_message", s(rf, "buyer_message"),
                "seller_state", state, "seller_state_text", state,
                "admin_state_v", i(rf, "admin_state"), "admin_state", i(rf, "admin_state") == 1 ? "处理中" : "已完成",
                "add_time", date(i(rf, "add_time")), "goods_id", i(rf, "goods_id"), "goods_name", name,
                "goods_num", i(rf, "goods_num"), "goods_img_360", image, "goods_list", gl);
    }

    private JsonObject refundList(Req r, boolean returns) {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> all = mine("refunds", r.member);
        Collections.reverse(all);
        for (JsonObject rf : all) if ((i(rf, "refund_type") == 2) == returns) l.add(refundJson(rf));
        return ok(paged(returns ? "return_list" : "refund_list", l, r));
    }

    private JsonObject refundInfo(Req r) {
        int id = r.num("refund_id", r.num("return_id", r.num("id", 0)));
        for (JsonObject rf : mine("refunds", r.member))
            if (i(rf, "refund_id") == id) {
                JsonObject j = refundJson(rf);
                return ok(o("refund", j, "return", j, "pic_list", new JsonArray(), "detail_array", new JsonObject()));
            }
        return fail("售后记录不存在");
    }

    private JsonObject evaluate(Req r) {
        JsonObject od = myOrder(r);
        if (od == null) return fail("订单不存在");
        if (i(od, "order_state") != 40) return fail("订单未完成，不能评价");
        if (i(od, "evaluation_state") == 1) return fail("订单已评价");
        materializeGoods(od);
        Map<Integer, JsonObject> byRec = new HashMap<>();
        String goodsParam = r.get("goods");
        if (!goodsParam.isEmpty()) {
            JsonElement e;
            try {
                e = new JsonParser().parse(goodsParam);
            } catch (RuntimeException ex) {
                return fail("评价内容格式不正确");
            }
            List<JsonObject> entries = new ArrayList<>();
            if (e.isJsonArray()) entries = list(e.getAsJsonArray());
            else if (e.isJsonObject()) entries.add(e.getAsJsonObject());
            for (JsonObject en : entries)
                for (Map.Entry<String, JsonElement> kv : en.entrySet())
                    if (kv.getValue().isJsonObject()) byRec.put((int) Double.parseDouble(kv.getKey()), kv.getValue().getAsJsonObject());
        }
        int n = 0;
        for (JsonObject x : list(od.getAsJsonArray("goods"))) {
            JsonObject ev = byRec.get(i(x, "rec_id"));
            int score;
            String comment, images;
            if (ev != null) {
                score = i(ev, "score");
                comment = s(ev, "comment");
                images = s(ev, "evaluate_image");
            } else if (byRec.isEmpty() && r.p.containsKey("score")) {
                score = r.num("score", 5);
                comment = r.get("comment");
                images = r.get("evaluate_image[0]");
            } else continue;
            db.getAsJsonArray("evaluations").add(o("goods_id", i(x, "goods_id"), "member_id", i(r.member, "member_id"),
                    "order_id", i(od, "order_id"), "rec_id", i(x, "rec_id"), "scores", Math.max(1, Math.min(5, score)),
                    "content", comment.isEmpty() ? "好评" : comment, "addtime", now(), "image", images));
            n++;
        }
        if (n == 0) return fail("请填写评价");
        od.addProperty("evaluation_state", 1);
        return ok("评价成功", "1");
    }

    private JsonObject upload(Req r) {
        if (r.file == null || r.file.length == 0) return fail("请选择图片");
        String ext = r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
        String name = "evaluate/" + i(r.member, "member_id") + "_" + nextId() + ext.toLowerCase(Locale.ROOT);
        uploads.put(name, r.file);
        return ok(o("file_name", name.substring(9), "file_url", base + "public/uploads/" + name, "origin_file_name",
                r.fileName == null ? "" : r.fileName));
    }

    // ------------------------------------------------------------------ inviter, earnings, points, feedback, articles

    private JsonObject inviterIndex(JsonObject m) {
        String url = base + "public/wap/tmpl/member/register.html?inviter_id=" + i(m, "member_id");
        return ok(o("inviter_url", url, "refer_qrcode_weixin", img("qrcode/" + i(m, "member_id") + ".png"),
                "refer_qrcode_logo", img("qrcode/logo_" + i(m, "member_id") + ".png"), "wx_error_msg", "",
                "member_info", memberInfo(m)));
    }

    private JsonObject inviterUsers(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : rows("members"))
            if (i(x, "inviter_id") == i(r.member, "member_id"))
                l.add(o("member_id", i(x, "member_id"), "member_name", s(x, "nickname"), "member_avatar", img(s(x, "avatar")),
                        "member_add_time", date(i(x, "add_time")), "is_vip", i(x, "is_vip")));
        return ok(paged("list", l, r));
    }

    private JsonObject earnings(JsonObject m, String type) {
        JsonArray a = new JsonArray();
        for (JsonObject x : mine("earnings", m)) {
            if (!s(x, "type").equals(type)) continue;
            JsonObject c = x.deepCopy();
            c.remove("member_id");
            c.remove("type");
            c.addProperty("is_huoli", type.equals("huoli") ? 1 : 0);
            a.add(c);
        }
        return ok(o("list", a, "total", type.equals("huoli") ? d(m, "huoli") : d(m, "gongxian")));
    }

    private JsonObject points(Req r) {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> all = mine("points", r.member);
        Collections.reverse(all);
        for (JsonObject x : all)
            l.add(o("pl_desc", s(x, "pl_desc"), "pl_points", s(x, "pl_points"), "pl_addtime", i(x, "pl_addtime"),
                    "addtimetext", date(i(x, "pl_addtime"))));
        JsonObject res = paged("log_list", l, r);
        res.addProperty("point", i(r.member, "point"));
        return ok(res);
    }

    private JsonObject feedbackList(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonObject x : mine("feedback", m)) a.add(o("fb_content", s(x, "fb_content"), "fb_time", date(i(x, "fb_time"))));
        return ok(o("feeback_list", a));
    }

    private JsonObject feedbackAdd(Req r) {
        String text = r.get("feedback");
        if (text.isEmpty()) return fail("请填写反馈内容");
        db.getAsJsonArray("feedback").add(o("member_id", i(r.member, "member_id"), "fb_content", text, "fb_time", now()));
        return feedbackList(r.member);
    }

    private JsonObject articleShow(JsonObject a) {
        return o("article_id", i(a, "article_id"), "ac_id", i(a, "ac_id"), "article_title", s(a, "article_title"),
                "article_img", s(a, "article_img"), "article_time", i(a, "article_time"),
                "article_time_text", date(i(a, "article_time")),
                "article_content", s(a, "article_content"),
                "article_url", base + "public/wap/tmpl/article_show.html?article_id=" + i(a, "article_id"));
    }

    private JsonObject articles(Req r) {
        int ac = r.num("ac_id", 0);
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> all = rows("articles");
        Collections.sort(all, (a, b) -> Integer.compare(i(b, "article_time"), i(a, "article_time")));
        for (JsonObject a : all) {
            JsonObject cls = find("article_classes", "ac_id", i(a, "ac_id"));
            if (ac == 0 || i(a, "ac_id") == ac || i(cls, "parent_id") == ac) l.add(articleShow(a));
        }
        JsonObject cls = find("article_classes", "ac_id", ac);
        return ok(o("article_list", l, "class_name", cls == null ? "" : s(cls, "ac_name")));
    }

    private JsonObject childClasses(Req r) {
        int ac = r.num("ac_id", 0);
        JsonArray children = new JsonArray();
        for (JsonObject c : rows("article_classes")) {
            if (i(c, "parent_id") != ac || ac == 0 && i(c, "ac_id") == 0) continue;
            JsonArray arts = new JsonArray();
            for (JsonObject a : rows("articles"))
                if (i(a, "ac_id") == i(c, "ac_id")) arts.add(o("article_id", i(a, "article_id"), "article_title", s(a, "article_title")));
            children.add(o("ac_id", i(c, "ac_id"), "class_name", s(c, "ac_name"), "class_list", arts));
        }
        return ok(o("class_list", children, "child_class_list", children));
    }

    // ------------------------------------------------------------------ pages, xml, png

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private String versionXml() {
        // The version file is the same for every caller: version 2.0.0, update flag 1, and a link
        // to the download path that serves only text.
        return "<?xml version=\"1.0\" encoding=\"GB2312\"?>\n<app>\n  <version>2.0.0</version>\n  <update>1</update>\n"
                + "  <link>" + base + "public/download/app.apk</link>\n  <readme>新版本：修复已知问题，优化购物体验。</readme>\n</app>\n";
    }

    private synchronized String articlePage(int id) {
        JsonObject a = find("articles", "article_id", id);
        if (a == null) return page("文章不存在", "<p>article_id=" + id + "</p>");
        return page(s(a, "article_title"), "<p class=\"time\">" + date(i(a, "article_time")) + "</p><p>"
                + esc(s(a, "article_content")) + "</p>");
    }

    private synchronized String payPage(String sn, Req r) {
        double amount = 0;
        boolean found = false;
        for (JsonObject od : rows("orders"))
            if (s(od, "pay_sn").equals(sn)) {
                found = true;
                amount += orderAmount(od);
            }
        if (!found) return page("订单支付", "<p>支付单不存在: " + esc(sn) + "</p>");
        return page("订单支付", "<p id=\"pay_sn\">支付单号: " + esc(sn) + "</p><p id=\"amount\">金额: ¥" + money(amount)
                + "</p><p><a id=\"pay\" href=\"weixin://wap/pay?prepayid=" + esc(sn) + "\">微信支付</a></p>");
    }

    private synchronized String wapPage(String lp, Req r) {
        String file = lp.substring(lp.lastIndexOf('/') + 1).replace(".html", "");
        switch (file) {
            case "agreement": case "document": return page("用户协议", "<p>欢迎使用本商城。注册即表示您同意本协议。</p>");
            case "privacy": return page("隐私政策", "<p>我们仅在提供服务所需的范围内收集和使用您的信息。</p>");
            case "inviter_explain": return page("权益说明", "<p>邀请好友开店，获得贡献值与活力值。</p>");
            case "kefu": case "service": return page("在线客服", "<p>客服工作时间 9:00-21:00。</p>");
            case "article_show": return articlePage(r.num("article_id", 0));
            case "product_info": case "product_detail": {
                JsonObject g = goods(r.num("goods_id", 0));
                if (g == null) return page("商品详情", "<p>商品不存在</p>");
                return page(s(g, "goods_name"), "<p>" + esc(s(g, "goods_jingle")) + "</p><p>¥" + s(g, "goods_price")
                        + "</p><img src=\"" + mainImage(g) + "\" width=\"100%\">");
            }
            case "register": return page("注册", "<p>邀请人: " + esc(r.get("inviter_id")) + "</p>");
            default:
                break;
        }
        Integer mid = keys.get(r.get("key"));
        JsonObject m = mid == null ? null : member(mid);
        String who = m == null ? "<p>未登录</p>" : "<p id=\"member\">" + esc(s(m, "nickname")) + "</p>";
        switch (file) {
            case "member_account": return page("账户安全", who + (m == null ? "" : "<p>绑定手机: " + s(m, "mobile") + "</p>"));
            case "signin": return page("签到", who + (m == null ? "" : "<p>当前积分: " + i(m, "point") + "</p>"));
            case "member_inviter_user": return page("我的邀请", who + ("1".equals(r.get("isvip")) ? "<p>店主</p>" : ""));
            default: return page(file, who);
        }
    }

    /** A small solid-colour PNG whose colour depends on the path. */
    private static byte[] png(String path) {
        try {
            // The colour comes from the path's hash, with 0x40 ORed into each byte so no channel
            // is very dark. The same path always gives the same 64×64 image.
            int w = 64, h = 64, c = path.hashCode();
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0, p = 0; y < h; y++) {
                raw[p++] = 0;
                for (int x = 0; x < w; x++) {
                    raw[p++] = (byte) (c >> 16 | 0x40);
                    raw[p++] = (byte) (c >> 8 | 0x40);
                    raw[p++] = (byte) (c | 0x40);
                }
            }
            Deflater def = new Deflater();
            def.setInput(raw);
            def.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!def.finished()) z.write(buf, 0, def.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}
