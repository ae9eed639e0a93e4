/*
 * Binds the views of SharePictureNineDialogFragment for ButterKnife. The constructor looks up each
 * view by id in source and assigns it to the matching field of the target. unbind sets those
 * fields back to null and clears the target, so a binding can be released only once.
 */
package com.zenviro.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class SharePictureNineDialogFragment_ViewBinding implements Unbinder {
  private SharePictureNineDialogFragment target;

  @UiThread
  public SharePictureNineDialogFragment_ViewBinding(SharePictureNineDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is not in source or the view
    // is not of the requested class; the quoted field name appears in that message.
    target.rvMaterialPic = Utils.findRequiredViewAsType(source, R.id.rv_material_pic, "field 'rvMaterialPic'", RecyclerView.class);
    target.rlPicture = Utils.findRequiredViewAsType(source, R.id.rl_picture, "field 'rlPicture'", LinearLayout.class);
    target.llWxFriend = Utils.findRequiredViewAsType(source, R.id.ll_wx_friend, "field 'llWxFriend'", LinearLayout.class);
    target.llWxSpace = Utils.findRequiredViewAsType(source, R.id.ll_wx_space, "field 'llWxSpace'", LinearLayout.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePictureNineDialogFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a repeated call made midway is detected.
    this.target = null;

    target.rvMaterialPic = null;
    target.rlPicture = null;
    target.llWxFriend = null;
    target.llWxSpace = null;
    target.llQq = null;
    target.llSave = null;
    target.llBottom = null;
    target.ivClose = null;
  }
}
