/*
 * Fills the fragment's tvBenefit, mRecyclerView and ivClose fields from the views under source
 * with the ids tv_voucher, rv_voucher_add and iv_close, and unbind later sets them back to null.
 */
package com.zenviro.dialog.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class MemberVoucherDialogFragment_ViewBinding implements Unbinder {

  private MemberVoucherDialogFragment boundTarget;

  @UiThread
  public MemberVoucherDialogFragment_ViewBinding(MemberVoucherDialogFragment target,
      View source) {
    this.boundTarget = target;

    // findRequiredViewAsType throws when no view with that id exists or it is not of the stated
    // class, putting the field name in the message.
    target.tvBenefit = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvBenefit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_voucher_add, "field 'mRecyclerView'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MemberVoucherDialogFragment target = this.boundTarget;
    // A second unbind throws, because the first one clears boundTarget.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundTarget = null;

    target.tvBenefit = null;
    target.mRecyclerView = null;
    target.ivClose = null;
  }
}
