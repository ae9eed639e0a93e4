/*
 * Connects the fields and click handler of RemindDialogFragment to a layout root, and undoes that
 * in unbind. The constructor finds the content text, two plain views and two buttons by id, and
 * sends clicks on both buttons to target.onViewClicked. It keeps both clickable views so that
 * unbind can remove their listeners after nulling every bound field and the target.
 */
package com.zenviro.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenviro.net.R;

public class RemindDialogFragment_ViewBinding implements Unbinder {
  private RemindDialogFragment target;

  /**
   * Kept so that unbind can detach the listener set in the constructor.
   */
  private View cancelClickView;

  private View determineClickView;

  @UiThread
  public RemindDialogFragment_ViewBinding(final RemindDialogFragment target, View source) {
    this.target = target;

    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.text_view_content, "field 'textViewContent'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    View view;
    // findRequiredView throws if the id is absent; the error message names both the field and the
    // click method tied to this id.
    view = Utils.findRequiredView(source, R.id.text_view_cancel, "field 'textViewCancel' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.textViewCancel = Utils.castView(view, R.id.text_view_cancel, "field 'textViewCancel'", TextView.class);
    cancelClickView = view;
    // This is ButterKnife's debouncing listener; doClick receives the clicked view, and
    // onViewClicked uses its id to choose cancel or confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.text_view_determine, "field 'textViewDetermine' and method 'onViewClicked'");
    target.textViewDetermine = Utils.castView(view, R.id.text_view_determine, "field 'textViewDetermine'", TextView.class);
    determineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindDialogFragment target = this.target;
    // Clearing target first means unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewContent = null;
    target.view1 = null;
    target.textViewCancel = null;
    target.view2 = null;
    target.textViewDetermine = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // handlers.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    determineClickView.setOnClickListener(null);
    determineClickView = null;
  }
}
