/*
 * Loads the material categories from goods jitangcalss and pages of materials from goods jitang
 * through MaterialRepo, each with an observer tagged by the action name.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.MaterialRepo;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class MaterialCenterVm extends XlBaseViewModel {

    private final MaterialRepo request = new MaterialRepo(this);

    public MaterialCenterVm() {
        addModel(request);
    }

    //获取素材分类
    public void loadCategories() {
        // No parameter map is passed.
        String url = ApiUrls.buildUrl("goods","jitangcalss", null);
        request.fetchMaterialClasses(url).subscribe(createObserver("jitangcalss"));
    }

    public void loadMaterials(int page, int id) {
        //按分类分页获取素材
        Map<String,Object> map = new HashMap<>();
        // page and id go into the URL, and neither call sends a session key.
        map.put("page", page);
        map.put("id", id);
        String url = ApiUrls.buildUrl("goods", "jitang", map);
        request.fetchMaterials(url).subscribe(createObserver("jitang"));
    }
}
