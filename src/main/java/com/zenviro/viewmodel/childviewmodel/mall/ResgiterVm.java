package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.GenericRequest;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class ResgiterVm extends XlBaseViewModel {

    private GenericRequest repository = new GenericRequest(this);

    public ResgiterVm() {
        addModel(repository);
    }


    /**
     * 注册接口
     *
     * @param phoneNum               手机号
     * @param edPasswordNum          密码
     * @param edPasswordConfirmNum   确认密码
     * @param edVerificationCode     验证码
     */
    public void register(String phoneNum, String edPasswordNum, String edPasswordConfirmNum, String edVerificationCode) {
        // client is fixed to wap here and in findPassword.
        Map<String, Object> map = new HashMap<>();
        map.put("member_mobile", phoneNum);
        map.put("member_password", edPasswordNum);
        map.put("password_confirm", edPasswordConfirmNum);
        map.put("code", edVerificationCode);
        map.put("client", "wap");
        // The map is built before this check. When repository is null, nothing is sent and no
        // result is posted.
        if (repository == null) {
            return;
        }
        // Like findPassword, the map goes beside buildUrl through postGoods, so the password and
        // code travel in the form body, not in the URL.
        repository.postGoods(ApiUrls.buildUrl("login", "register"), map).subscribe(createObserver("register"));
    }

    /**
     * 找回密码
     *
     * @param phoneNum               手机号
     * @param edPasswordNum          密码
     * @param edVerificationCode     验证码
     */
    public void findPassword(String phoneNum,String edPasswordNum,String edVerificationCode){
        // Uses different keys from register: phone, password and captcha instead of member_mobile,
        // member_password and code. No confirmation password is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("password", edPasswordNum);
        map.put("captcha", edVerificationCode);
        map.put("client", "wap");
        if (repository == null) {
            return;
        }
        repository.postGoods(ApiUrls.buildUrl("Connect", "find_password"), map).subscribe(createObserver("find_password"));
    }


    /**
     * 获取验证码接口
     *
     * @param phoneNum 手机号
     * @param type     验证码类型
     */
    public void loadSmsCode(String phoneNum, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        // type is sent as given, and no range is checked here.
        map.put("type", type);
        if (repository == null) {
            return;
        }

        repository.getGoodsCount(ApiUrls.buildQueryUrl("connect", "get_sms_captcha", map)).subscribe(createObserver("get_sms_captcha"));
    }


    @Override
    protected void postSuccess(String responCode, String responType, Object data) {
        // Adds nothing beyond the base handling.
        super.postSuccess(responCode, responType, data);

    }

    @Override
    protected void postError(String responCode, String responType, String message) {
        // Adds nothing beyond the base handling.
        super.postError(responCode, responType, message);

    }

}
