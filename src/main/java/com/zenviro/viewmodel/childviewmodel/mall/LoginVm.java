/*
 * Handles sign-in: password login, SMS captcha login, and requesting the SMS captcha. The two
 * login calls pass their map to fetchWithParams beside a bare URL, and both add client=wap. The
 * captcha request instead builds phone and type into the URL and uses fetchAlternate. None of
 * these calls sends a session key.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.MiscRepo;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class LoginVm extends XlBaseViewModel{

    private final MiscRepo request=new MiscRepo(this);

    public LoginVm() {
        addModel(request);
    }


    //密码登录
    public void loginByPassword(String phoneNum, String edPasswordNum){

        Map<String,Object> params=new HashMap<>();
        params.put("member_mobile",phoneNum);
        // The phone number goes under member_mobile here but under phone in the SMS calls.
        params.put("member_password",edPasswordNum);
        params.put("client","wap");
        String url=ApiUrls.buildUrl("login", "index");
        request.fetchWithParams(url,params).subscribe(createObserver("index"));
    }

    //验证码登录
    public void loginBySms(String phoneNum, String captcha){

        Map<String,Object> params=new HashMap<>();

        params.put("phone",phoneNum);
        params.put("captcha",captcha);
        params.put("client","wap");
        String url=ApiUrls.buildUrl("Connect", "sms_logn");
        request.fetchWithParams(url,params).subscribe(createObserver("sms_logn"));
    }

    //获取短信验证码
    public void loadSmsCaptcha(String phoneNum, int type){

        Map<String,Object> params=new HashMap<>();

        params.put("phone",phoneNum);
        params.put("type",type);

        String url=ApiUrls.buildUrl("connect", "get_sms_captcha", params);
        request.fetchAlternate(url).subscribe(createObserver("get_sms_captcha"));
    }
}
