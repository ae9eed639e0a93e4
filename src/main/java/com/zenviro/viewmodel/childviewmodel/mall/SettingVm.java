/*
 * Sends member settings requests through one UserRequest repository: the Member index lookup,
 * real-name card submission and update, card deletion, and the avatar and name change. Apart from
 * loadMemberIndex, which takes its key from the caller, each method reads the session key itself
 * and adds it only when a user with a non-null key is logged in. Requests other than index pass
 * their map beside a buildUrl URL, and each observer tag repeats the action name.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.UserRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户设置
 */
public class SettingVm extends XlBaseViewModel {

    private final UserRequest repository = new UserRequest(this);

    public SettingVm() {
        addModel(repository);
    }


    public void loadMemberIndex(String key) {
        Map<String, Object> map = new HashMap<>();
        // The caller's key is put even when null, since HashMap accepts null values, and the map
        // is then handed to buildQueryUrl.
        map.put("key", key);
        repository.getUserInfo(ApiUrls.buildQueryUrl("Member", "index", map)).subscribe(createObserver("index"));
    }

    /**
     * @param cardname   真实姓名
     * @param cardmumber 身份证号码
     * @param qq         qq号码
     * @param wx         微信号码
     */
    public void verifyIdCard(String cardname, String cardmumber, String qq, String wx) {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("cardname", cardname);
        map.put("cardmumber", cardmumber);
        map.put("qq", qq);
        map.put("wx", wx);
        // Submission goes to shimingcard; updateIdCard sends the same four fields to selecup
        // through a different repository method.
        repository.postUserUpdate(ApiUrls.buildUrl("Member", "shimingcard"), map).subscribe(createObserver("shimingcard"));
    }


    /**
     * @param cardname   真实姓名
     * @param cardmumber 身份证号码
     * @param qq         qq号码
     * @param wx         微信号码
     */
    public void updateIdCard(String cardname, String cardmumber, String qq, String wx) {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("cardname", cardname);
        map.put("cardmumber", cardmumber);
        map.put("qq", qq);
        map.put("wx", wx);
        repository.postUserAction(ApiUrls.buildUrl("Member", "selecup"), map).subscribe(createObserver("selecup"));
    }


    /**
     * 删除身份信息
     */
    public void deleteIdCard() {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        // No card field is sent; the request names the member only through the session key.
        repository.getCardAuth(ApiUrls.buildUrl("Member", "selecdell"), map).subscribe(createObserver("selecdell"));
    }


    public void updateAvatar(String avatar, String member_name) {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("avatar", avatar);
        map.put("member_name", member_name);
        // Avatar and member_name travel together; a null in either is still put into the map.
        repository.postRealName(ApiUrls.buildUrl("Member", "member_upmember_avatar"), map).subscribe(createObserver("member_upmember_avatar"));
    }
}
