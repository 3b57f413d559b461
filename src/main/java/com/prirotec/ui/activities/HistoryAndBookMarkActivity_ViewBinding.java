/*
 * Connects the views of a HistoryAndBookMarkActivity to its fields and click handlers, and later
 * disconnects them. The constructor uses the finder to look up each view in source by id and
 * copies the typed views into the target's fields. Five of those views get debouncing click
 * listeners that call the matching target method. Those five views are also kept in private fields
 * so that unbind can remove their listeners. unbind works only once, because it clears target at
 * the end and any later call throws.
 */
package com.prirotec.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class HistoryAndBookMarkActivity_ViewBinding<T extends HistoryAndBookMarkActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields exist only so that unbind can reach the views that carry listeners; btnLeft
   * and leftText are stored nowhere else.
   */
  private View rlDeleteAllView;

  private View imgEditView;

  private View imgAddView;

  private View btnLeftView;

  private View leftTextView;

  public HistoryAndBookMarkActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.bookMarks = finder.findRequiredViewAsType(source, R.id.bookMarks, "field 'bookMarks'", RadioButton.class);
    target.delete = finder.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.line_bookmark = finder.findRequiredView(source, R.id.line_bookmark, "field 'line_bookmark'");
    target.line_history = finder.findRequiredView(source, R.id.line_history, "field 'line_history'");
    // This view is both a field and a click target, so it is fetched once as a plain View and then
    // cast; the description names both uses so that a lookup failure says which binding failed.
    view = finder.findRequiredView(source, R.id.rl_deleteAll, "field 'rl_deleteAll' and method 'deleteAll'");
    target.rl_deleteAll = finder.castView(view, R.id.rl_deleteAll, "field 'rl_deleteAll'", RelativeLayout.class);
    rlDeleteAllView = view;
    // DebouncingOnClickListener ignores a fast repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAll();
      }
    });
    view = finder.findRequiredView(source, R.id.img_edit, "field 'img_edit' and method 'editBookMark'");
    target.img_edit = finder.castView(view, R.id.img_edit, "field 'img_edit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBookMark();
      }
    });
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'addBookMark'");
    target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBookMark();
      }
    });
    // btnLeft and leftText have no field on the target, only a click binding, so the view is not
    // cast.
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'back'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.leftText, "method 'back1'");
    leftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back1();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.bookMarks = null;
    target.delete = null;
    target.line_bookmark = null;
    target.line_history = null;
    target.rl_deleteAll = null;
    target.img_edit = null;
    target.img_add = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that capture target.
    rlDeleteAllView.setOnClickListener(null);
    rlDeleteAllView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    leftTextView.setOnClickListener(null);
    leftTextView = null;

    this.target = null;
  }
}
