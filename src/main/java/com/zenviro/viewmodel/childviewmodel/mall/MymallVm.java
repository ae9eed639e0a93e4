/*
 * Loads the member's info and order counts through UserRepo, and turns null success data into a
 * failure message before it reaches the base class. loadIndex and loadOrderNum run only when the
 * session holds a key, but they send the key passed in.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.UserRepo;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MymallVm extends XlBaseViewModel {

    private UserRepo request = new UserRepo(this);

    public MymallVm() {
        addModel(request);
    }

    /**
     * 获取Mall数据
     */
    public void loadMall(){
        // Module, action and observer tag are all empty strings, and no parameters are passed.
        String url = ApiUrls.buildUrl("", "", null);
        request.fetchRaw(url).subscribe(createObserver(""));
    }

    @Override
    protected void postSuccess(String responCode, String responType, Object data) {
        // Every success posted through here, whatever its tag, reaches the base class with
        // non-null data, because null becomes a fixed failure message string.
        if (data != null) {
            super.postSuccess(responCode, responType, data);
        } else {
            super.postSuccess(responCode, responType, "获取数据失败");
        }
    }

    /**
     * 获取会员信息
     *
     * @param key 用户登陆状态唯一标识
     */
    public void loadIndex(String key) {
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("key", key);
            String url = ApiUrls.buildUrl("Member", "index", map);
            request.fetchUserInfo(url).subscribe(createObserver("index"));
        }
    }

    //获取订单数量
    public void loadOrderNum(String key){
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("key", key);
            String url = ApiUrls.buildUrl("memberorder", "order_num", map);
            request.fetchOrderNum(url).subscribe(createObserver("order_num"));
        }
    }
}
