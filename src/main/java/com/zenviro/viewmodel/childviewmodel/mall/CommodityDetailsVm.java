/*
 * Drives a goods detail screen: it loads details, the cart, favorite state, reviews and the member
 * id, and adds or removes favorites and cart items. Three repositories are created and registered
 * in the constructor. Each method builds a fresh HashMap, adds the session key when one exists,
 * and subscribes an observer tagged with the action name. Some calls put the map into buildUrl and
 * give the repository only the URL, while others hand the map to the repository beside a bare URL.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.FavoritesRequest;
import com.zenviro.viewmodel.repository.GoodsDetailRequest;
import com.zenviro.viewmodel.repository.VoucherRepo;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情相关业务逻辑：
 *  - 拉取商品详情、购物车列表、收藏状态、评价列表。
 *  - 收藏/取消收藏、加入购物车。
 */
public class CommodityDetailsVm extends XlBaseViewModel {

    private GoodsDetailRequest goodsRepo = new GoodsDetailRequest(this);
    private VoucherRepo voucherRepo;
    private FavoritesRequest favoritesRepo;

    public CommodityDetailsVm() {
        addModel(goodsRepo);
        voucherRepo = new VoucherRepo(this);
        addModel(voucherRepo);
        favoritesRepo = new FavoritesRequest(this);
        addModel(favoritesRepo);
    }

    /**
     * 拉取商品详情
     */
    public void loadGoodsDetail(int goodsId) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("goods_id", goodsId);
        String url = ApiUrls.buildUrl("goods", "goods_detail", p);
        // key and goods_id go through buildUrl, so getGoodsDetails receives only the finished URL.
        goodsRepo.getGoodsDetails(url).subscribe(createObserver("goods_detail"));
    }

    /**
     * 拉取购物车列表
     */
    public void loadCart(String token) {
        Map<String, Object> p = new HashMap<>();
        // Uses the caller's token rather than the session key. It is put even when null, because
        // HashMap accepts null values.
        p.put("key", token);
        String url = ApiUrls.buildUrl("Membercart", "cart_list");
        goodsRepo.getCartList(url, p).subscribe(createObserver("cart_list"));
    }

    /**
     * 查询收藏状态
     */
    public void checkFavorites(int goodsId) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        // The status query and the removal send the goods id as fav_id, while addFavorite sends it
        // as goods_id.
        p.put("fav_id", goodsId);
        String url = ApiUrls.buildUrl("Memberfavorites", "favorites_info");
        // The status query goes through postFavorite, and the map is passed separately from the
        // URL.
        favoritesRepo.postFavorite(url, p).subscribe(createObserver("favorites_info"));
    }

    /**
     * 添加收藏
     */
    public void addFavorite(int goodsId) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("goods_id", goodsId);
        String url = ApiUrls.buildUrl("Memberfavorites", "favorites_add");
        // Adding goes through getFavoriteStatus and removing goes through getFavoriteCount; these
        // are the repository methods actually called for each action.
        favoritesRepo.getFavoriteStatus(url, p).subscribe(createObserver("favorites_add"));
    }

    /**
     * 取消收藏
     */
    public void removeFavorite(int goodsId) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("fav_id", goodsId);
        String url = ApiUrls.buildUrl("Memberfavorites", "favorites_del");
        favoritesRepo.getFavoriteCount(url, p).subscribe(createObserver("favorites_del"));
    }

    /**
     * 加入购物车
     */
    public void addToCart(int goodsId) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("goods_id", goodsId);
        // Quantity is fixed at 1 per call, so each call adds one piece.
        p.put("quantity", 1);
        goodsRepo.postCart(ApiUrls.buildUrl("Membercart", "cart_add"), p).subscribe(createObserver("cart_add"));
    }

    /**
     * 拉取评价列表
     */
    public void loadEvaluations(int type, int page, int pageSize, int curPage, int goodsId) {
        Map<String, Object> p = new HashMap<>();
        // Type 0 means the type field is omitted. For example, type 0, page 1, pageSize 10,
        // curPage 1 and goodsId 5 sends only page, pagesize, curpage and goods_id.
        if (type != 0) {
            p.put("type", type);
        }
        p.put("page", page);
        p.put("pagesize", pageSize);
        // Both page and curpage are sent, each taken from its own argument.
        p.put("curpage", curPage);
        p.put("goods_id", goodsId);
        goodsRepo.getEvaluateList(ApiUrls.buildUrl("goods", "goods_evaluate", p)).subscribe(createObserver("goods_evaluate"));
    }

    /**
     * 查询会员 ID
     */
    public void loadMemberId() {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        // The key goes into the URL through buildUrl, and postEvaluate gets no separate map.
        goodsRepo.postEvaluate(ApiUrls.buildUrl("Member", "get_member_id", p)).subscribe(createObserver("get_member_id"));
    }
}
