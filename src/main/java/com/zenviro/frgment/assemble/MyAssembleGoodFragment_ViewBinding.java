/*
 * Finds the rv_assemble_goods RecyclerView in the given root view and stores it in the fragment's
 * rvAssembleGoods field. unbind nulls that field and the target, and a second call throws
 * IllegalStateException because the target is already gone.
 */
package com.zenviro.frgment.assemble;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class MyAssembleGoodFragment_ViewBinding implements Unbinder {
  private MyAssembleGoodFragment target;

  @UiThread
  public MyAssembleGoodFragment_ViewBinding(MyAssembleGoodFragment target, View source) {
    this.target = target;

    target.rvAssembleGoods = Utils.findRequiredViewAsType(source, R.id.rv_assemble_goods, "field 'rvAssembleGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssembleGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAssembleGoods = null;
  }
}
