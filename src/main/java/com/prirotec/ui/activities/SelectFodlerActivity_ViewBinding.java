/*
 * Connects SelectFodlerActivity's views and click handlers through Butter Knife. The constructor
 * looks up each required view, stores three of them on the target, and wires done or back to
 * debounced click listeners. It keeps private references to the clicked views. unbind reverses all
 * of this and may run only once, because a second call finds target null and throws.
 */
package com.prirotec.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class SelectFodlerActivity_ViewBinding<T extends SelectFodlerActivity> implements Unbinder {
  /**
   * Set for the lifetime of the binding; unbind nulls it, and that marks the bindings as cleared.
   */
  protected T target;

  private View rightTextView;

  private View btnLeftView;

  private View leftTextView;

  public SelectFodlerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.folderRecyclerView = finder.findRequiredViewAsType(source, R.id.folderRecycleView, "field 'folderRecyclerView'", RecyclerView.class);
    // right_text is both a field and the done trigger, so it is looked up once and then cast, and
    // the same view gets the listener.
    view = finder.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'done'");
    target.right_text = finder.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    target.mTitleBg = finder.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleBg'", RelativeLayout.class);
    // btnLeft and leftText both call back. Neither is stored on the target, only here, so that
    // unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'back'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.leftText, "method 'back'");
    leftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.folderRecyclerView = null;
    target.right_text = null;
    target.mTitleBg = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture target.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    leftTextView.setOnClickListener(null);
    leftTextView = null;

    this.target = null;
  }
}
