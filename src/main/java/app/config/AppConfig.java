package app.config;

/**
 * Web pages the app opens with an id appended.
 */
public class AppConfig {
    /** Goods description page; the goods id is appended. */
    public static String productUrl = ApiUrls.wapBase + "tmpl/product_info.html?goods_id=";
    /** Article page; "article_id=" and the id are appended. */
    public static String articleUrl = ApiUrls.wapBase + "tmpl/article_show.html?";
}
