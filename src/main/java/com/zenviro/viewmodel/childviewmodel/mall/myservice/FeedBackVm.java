/*
 * Lists and submits member feedback through FeedbackRepo, subscribing each request to an observer
 * from createObserver tagged with the endpoint name. Both calls add the session key only when
 * UserSession has a user whose key is non-null. Without such a user, the request goes out with no
 * key entry.
 */
package com.zenviro.viewmodel.childviewmodel.mall.myservice;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.service.FeedbackRepo;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class FeedBackVm extends XlBaseViewModel {
    private final FeedbackRepo feedbackRepository;

    public FeedBackVm() {
        super();
        feedbackRepository = new FeedbackRepo(this);
        addModel(feedbackRepository);
    }

    public void loadFeedbackList(int num) {
        Map<String, Object> params = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            params.put("key", UserSession.getUserInfo().getKey());
        }
        // The count passed in is sent under the ac_id key.
        params.put("ac_id", num);
        String path = ApiUrls.buildUrl("Memberfeedback", "feedback_list", params);
        feedbackRepository.fetchFeedback(path).subscribe(createObserver("feedback_list"));
    }

    public void addFeedback(String feedback) {
        Map<String, Object> params = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            params.put("key", UserSession.getUserInfo().getKey());
        }
        params.put("feedback", feedback);
        // Unlike the list call, the parameters are not folded into the path here. The bare path
        // and the map go to fetchFeedbackWithParams separately.
        String path = ApiUrls.buildUrl("Memberfeedback", "feedback_add.html");
        feedbackRepository.fetchFeedbackWithParams(path, params).subscribe(createObserver("feedback_add.html"));
    }
}
