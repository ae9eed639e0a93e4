/*
 * Requests two article listings for a given ac_id. Each load method puts ac_id into a parameter
 * map, builds a path with ApiUrls.buildUrl under the "article" group, and subscribes the matching
 * ArticleRepo stream to an observer from createObserver, tagged with the endpoint name.
 */
package com.zenviro.viewmodel.childviewmodel.mall.myservice;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.service.ArticleRepo;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class ArticleVm extends XlBaseViewModel {
    private final ArticleRepo articleRepository;

    public ArticleVm() {
        super();
        // The repository is built around this view model and passed to addModel before any load
        // method can run.
        articleRepository = new ArticleRepo( this);
        addModel(articleRepository);
    }

    public void loadChildClassList(int ac_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("ac_id", ac_id);
        String path = ApiUrls.buildUrl("article", "child_class_list", params);
        articleRepository.fetchChildClasses(path).subscribe(createObserver("child_class_list"));
    }

    public void loadArticleList(int ac_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("ac_id", ac_id);
        String path = ApiUrls.buildUrl("article", "article_list", params);
        articleRepository.fetchArticles(path).subscribe(createObserver("article_list"));
    }
}
