/*
 * Lists, deletes and changes the quantity of cart lines through CartRepo, each passing its map
 * beside a URL built without parameters. Every method first checks that the session holds a user
 * with a key, and otherwise sends nothing. Deletes go through postAction and quantity edits
 * through updateAction.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.CartRepo;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MyCartListVm extends XlBaseViewModel{

    private final CartRepo request=new CartRepo(this);


    public MyCartListVm() {
        addModel(request);
    }

    //购物车列表
    public void loadCartList(String key) {

        // The session check only gates the call; the key sent is the key argument, which can
        // differ from the session key.
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("key", key);
            String url = ApiUrls.buildUrl("Membercart", "cart_list");
            request.fetchCart(url, map).subscribe(createObserver("cart_list"));
        }

    }

    //删除购物车
    public void deleteCart(String cart_id){
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            Map<String,Object> map=new HashMap<>();
            map.put("key", UserSession.getUserInfo().getKey());
            // cart_id is a String here but an int in editCartQuantity.
            map.put("cart_id",cart_id);
            String url=ApiUrls.buildUrl("Membercart", "cart_del");
            request.postAction(url,map).subscribe(createObserver("cart_del"));
        }
    }

    // 更新购物车行商品数量
    public void editCartQuantity(int cart_id,int quantity){
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            Map<String,Object> map=new HashMap<>();
            map.put("key", UserSession.getUserInfo().getKey());
            map.put("cart_id",cart_id);
            // quantity is sent as given, and zero or negative values are not filtered here.
            map.put("quantity",quantity);
            String url=ApiUrls.buildUrl("Membercart", "cart_edit_quantity");
            request.updateAction(url,map).subscribe(createObserver("cart_edit_quantity"));
        }
    }
}
