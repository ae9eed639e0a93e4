package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.OperationRequest;

/**
 *   微信回调页
 */
public class WXEntryVm extends XlBaseViewModel {

    /**
     * Registered in the constructor. This view model defines no request methods of its own.
     */
    private final OperationRequest repository = new OperationRequest(this);
    public WXEntryVm() {
        addModel(repository);
    }
}
