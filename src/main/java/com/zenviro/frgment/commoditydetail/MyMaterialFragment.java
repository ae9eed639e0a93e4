/*
 * Inflates fragment_my_material; all other behavior comes from BaseFragment.
 */
package com.zenviro.frgment.commoditydetail;

import com.zenviro.base.BaseFragment;
import com.zenviro.net.R;

public class MyMaterialFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_material;
    }
}
