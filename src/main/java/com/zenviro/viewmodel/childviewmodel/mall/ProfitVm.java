/*
 * Requests two member scores from the memberinviter controller through one ContributionRequest:
 * the gongxianzhi and huolizhi actions. Both methods build a map holding only the session key,
 * when present, and hand it to ApiUrls.buildQueryUrl, so the repository receives just the finished
 * URL.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.ContributionRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收益
 */
public class ProfitVm extends XlBaseViewModel {

    private final ContributionRequest repository = new ContributionRequest(this);

    public ProfitVm() {
        addModel(repository);
    }

    //贡献值
    public void loadContribution() {
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        repository.getContribution(ApiUrls.buildQueryUrl("memberinviter", "gongxianzhi", map)).subscribe(createObserver("gongxianzhi"));
    }

    /**
     * 活力值
     */
    public void loadActiveScore(){
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        // Uses the same repository method as loadContribution; only the action and the observer
        // tag differ.
        repository.getContribution(ApiUrls.buildQueryUrl("memberinviter", "huolizhi", map)).subscribe(createObserver("huolizhi"));

    }


}
