package com.zenviro.adapter;

import android.widget.ImageView;

import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.net.R;

import e.c.a.d_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.util.List;

/**
 * Right-hand classify grid: each row shows the class name and loads its icon from the bean's URL.
 */
public class ClassifyRightAdapter extends c_2<ClassifyGoodsBean.ClassListBean, f_2> {
    private int selectedPosition = 0;

    public ClassifyRightAdapter(List<ClassifyGoodsBean.ClassListBean> data) {
        super(R.layout.item_classify_right, data);
    }

    @Override
    protected void a(f_2 helper, ClassifyGoodsBean.ClassListBean bean) {
        helper.setText(R.id.tv_classify_goods_name, bean.getGc_name());

        d_2.with(x)
                .load(bean.getIcon())
                .into((ImageView)helper.getView(R.id.iv_classify_goods));
    }



    public void setData(List<ClassifyGoodsBean> getmList) {
    }

}
