/*
 * Finds the comment count TextView and the cl_comment_top ConstraintLayout in the given root view
 * and stores them in CommentFragment's two fields; the RecyclerView and tag layout are looked up
 * by the fragment itself. unbind nulls both fields and the target, and throws
 * IllegalStateException on a second call.
 */
package com.zenviro.frgment.commoditydetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.clCommentTop = Utils.findRequiredViewAsType(source, R.id.cl_comment_top, "field 'clCommentTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCount = null;
    target.clCommentTop = null;
  }
}
