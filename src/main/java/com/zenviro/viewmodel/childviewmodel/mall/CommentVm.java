package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.EvalRequest;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品评价列表（评论页）
 */
public class CommentVm extends XlBaseViewModel {

    private final EvalRequest repository = new EvalRequest(this);

    public CommentVm() {
        addModel(repository);
    }

    /**
     * 拉取评价列表. type 0 is all reviews and is left out of the query; 1 good, 2 normal, 3 bad.
     * Same route and tag as CommodityDetailsVm.loadEvaluations.
     */
    public void loadComments(int type, int page, int pageSize, int curPage, int goodsId) {
        Map<String, Object> p = new HashMap<>();
        if (type != 0) {
            p.put("type", type);
        }
        p.put("page", page);
        p.put("pagesize", pageSize);
        p.put("curpage", curPage);
        p.put("goods_id", goodsId);
        repository.getEvalList(ApiUrls.buildUrl("goods", "goods_evaluate", p))
                .subscribe(createObserver("goods_evaluate"));
    }
}
