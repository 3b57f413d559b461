/*
 * Binds the edit-bookmarks layout to EditBookMarkActivity: the constructor looks up each view by
 * id, casts it into the matching field and attaches a click listener that calls the activity's
 * handler. Views that carry a listener are also kept in private fields so unbind can detach them.
 * unbind nulls the activity's view fields and listeners and then its own target, so it can run
 * only once per binding.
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

public class EditBookMarkActivity_ViewBinding<T extends EditBookMarkActivity> implements Unbinder {
  protected T target;

  private View deleteView;

  private View moveToView;

  private View selectAllView;

  private View rightTextView;

  private View leftButtonView;

  private View leftTextView;

  public EditBookMarkActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the layout lacks the id, so a missing view
    // shows up while binding rather than at the first click.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    
    // DebouncingOnClickListener drops repeated taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    
    view = finder.findRequiredView(source, R.id.moveTo, "field 'moveTo' and method 'moveTo'");
    target.moveTo = finder.castView(view, R.id.moveTo, "field 'moveTo'", TextView.class);
    moveToView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveTo();
      }
    });
    
    view = finder.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'selectAll'");
    target.selectAll = finder.castView(view, R.id.selectAll, "field 'selectAll'", TextView.class);
    selectAllView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    
    target.bookMarkRecycle = finder.findRequiredViewAsType(source, R.id.bookMarkRecycle, "field 'bookMarkRecycle'", RecyclerView.class);
    
    // The Done text maps to two handlers: a tap runs back() and then done(), and each of them
    // saves the order before going back.
    view = finder.findRequiredView(source, R.id.right_text, "field 'right_text', method 'back', and method 'done'");
    target.right_text = finder.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.back();
        target.done();
      }
    });
    
    target.rl_menu = finder.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    target.mTitlebg = finder.findRequiredViewAsType(source, R.id.titleView, "field 'mTitlebg'", RelativeLayout.class);
    
    // The back button and title text only get listeners; no activity field holds them, so unbind
    // clears just the stored listener views.
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'back'");
    
    leftButtonView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    
    
    view = finder.findRequiredView(source, R.id.leftText, "method 'back'");
    
    leftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.delete = null;
    target.moveTo = null;
    target.selectAll = null;
    target.bookMarkRecycle = null;
    target.right_text = null;
    target.rl_menu = null;
    target.mTitlebg = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    
    moveToView.setOnClickListener(null);
    moveToView = null;
    
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    
    rightTextView.setOnClickListener(null);
    rightTextView = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    
    leftTextView.setOnClickListener(null);
    leftTextView = null;
    
    this.target = null;
  }
}
