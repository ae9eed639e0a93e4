/*
 * Submits order reviews and uploads review pictures through one EvaluatePicRequest. The two submit
 * methods post to the same "save.html" action under the same observer tag. One sends a score and a
 * comment; the other sends per-goods data serialised as JSON. uploadImage sends a single file as
 * multipart form data, with the key passed as its own argument.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.google.gson.Gson;
import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.EvaluatePicRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交评价 —— 评价提交 + 图片上传的 ViewModel。
 */
public class EvluateVm extends XlBaseViewModel {

    private final EvaluatePicRequest repository = new EvaluatePicRequest(this);

    public EvluateVm() {
        addModel(repository);
    }

    /**
     * 提交评价文字（无图片）
     */
    public void submitEvaluation(int orderId, int score, String comment) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("order_id", orderId);
        p.put("score", score);
        p.put("comment", comment);
        p.put("evaluate_image[0]", "");
        repository
                .postUpload(ApiUrls.buildUrl("Memberevaluate", "save.html"), p)
                .subscribe(createObserver("save.html"));
    }

    /**
     * 提交评价（带图片 JSON 数组）
     */
    public void submitEvaluationImages(int orderId, List<Map<String, Map<String, Object>>> imgList) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("order_id", orderId);
        // Gson turns the list of nested maps into a JSON array of objects. For example, a list
        // holding {"a": {"b": 1}} becomes the string [{"a":{"b":1}}], which is sent under "goods".
        // This form sends no order-level score or comment.
        Gson gson = new Gson();
        String json = gson.toJson(imgList);
        p.put("goods", json);
        repository
                .postUpload(ApiUrls.buildUrl("Memberevaluate", "save.html"), p)
                .subscribe(createObserver("save.html"));
    }

    /**
     * 上传评价图片
     */
    public void uploadImage(String path) {
        // key stays null when there is no user or no key, and it is then passed as null to
        // uploadEvaluatePic.
        String key = null;
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            key = UserSession.getUserInfo().getKey();
        }
        File file = new File(path);
        // The body is labelled image/jpeg whatever the file's real type. OkHttp reads the file
        // only when the body is written, so an unreadable path fails during the upload rather than
        // here.
        RequestBody fileBody = RequestBody.create(
                MediaType.get("image/jpeg"),
                file);
        MultipartBody.Part multipart =
                MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        repository
                .uploadEvaluatePic(
                        ApiUrls.buildUrl("snsalbum", "file_upload"),
                        key,
                        multipart)
                .subscribe(createObserver("file_upload"));
    }
}
