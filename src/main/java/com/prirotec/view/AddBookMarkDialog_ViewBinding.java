/*
 * Wires an AddBookMarkDialog to its views: the constructor looks up required views by id, stores
 * them in the dialog's fields and attaches click listeners calling chooseFolder, ok and cancel;
 * unbind undoes all of it. The clicked views are kept here so unbind can detach their listeners.
 */
package com.prirotec.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class AddBookMarkDialog_ViewBinding<T extends AddBookMarkDialog> implements Unbinder {
  protected T target;

  private View chooseFolderView;

  private View okView;

  private View cancelView;

  public AddBookMarkDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.et_Name = finder.findRequiredViewAsType(source, R.id.et_Name, "field 'et_Name'", EditText.class);
    target.et_Address = finder.findRequiredViewAsType(source, R.id.et_Address, "field 'et_Address'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.et_folder, "field 'et_folder' and method 'chooseFolder'");
    target.et_folder = finder.castView(view, R.id.et_folder, "field 'et_folder'", TextView.class);
    chooseFolderView = view;
    // DebouncingOnClickListener drops a second click arriving in the same frame, so a double tap
    // does not open two folder pickers or call onOk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseFolder();
      }
    });
    view = finder.findRequiredView(source, R.id.BottomRightBtn, "field 'ok' and method 'ok'");
    target.ok = finder.castView(view, R.id.BottomRightBtn, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
    view = finder.findRequiredView(source, R.id.BottomLeftBtn, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_Name = null;
    target.et_Address = null;
    target.et_folder = null;
    target.ok = null;

    chooseFolderView.setOnClickListener(null);
    chooseFolderView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
