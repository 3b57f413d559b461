/*
 * Binds DownloadListActivity's views by id and wires five click targets. The edit icon calls
 * select, the right text calls selectAll, the delete bar calls delete, and both the left button
 * and the left text call back. It keeps its own references to those clickable views so that unbind
 * can detach their listeners. unbind then nulls every bound field and the target.
 */
package com.prirotec.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class DownloadListActivity_ViewBinding<T extends DownloadListActivity> implements Unbinder {
  protected T target;

  /**
   * References to the clicked views, kept only so that unbind can clear their listeners.
   */
  private View imageEditView;
  private View rightTextView;
  private View deleteView;
  private View leftButtonView;
  private View leftTextView;

  public DownloadListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.frame_container = finder.findRequiredViewAsType(source, R.id.frame_container, "field 'frame_container'", FrameLayout.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tv_size = finder.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.rl_size = finder.findRequiredViewAsType(source, R.id.rl_size, "field 'rl_size'", RelativeLayout.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.downloading = finder.findRequiredViewAsType(source, R.id.downloading, "field 'downloading'", RadioButton.class);
    target.completed = finder.findRequiredViewAsType(source, R.id.completed, "field 'completed'", RadioButton.class);
    // A view that is both a field and a click target is found once, cast for the field, and given
    // a listener that calls the activity method.
    View view;
    view = finder.findRequiredView(source, R.id.img_edit, "field 'img_edit' and method 'select'");
    target.img_edit = finder.castView(view, R.id.img_edit, "field 'img_edit'", ImageView.class);
    imageEditView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // run select twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.select();
      }
    });
    view = finder.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'selectAll'");
    target.right_text = finder.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.selectAll();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rl_delete' and method 'delete'");
    target.rl_delete = finder.castView(view, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.delete();
      }
    });
    // The underlines are only shown or hidden, so they are bound as plain View without a cast.
    target.line_downloading = finder.findRequiredView(source, R.id.line_downloading, "field 'line_downloading'");
    target.line_completed = finder.findRequiredView(source, R.id.line_completed, "field 'line_completed'");
    // Two separate views, the left button and the left text, both lead to back(); they get
    // listeners but no activity field.
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'back'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.leftText, "method 'back'");
    leftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frame_container = null;
    target.progressBar = null;
    target.tv_size = null;
    target.rl_size = null;
    target.radioGroup = null;
    target.downloading = null;
    target.completed = null;
    target.img_edit = null;
    target.right_text = null;
    target.rl_delete = null;
    target.line_downloading = null;
    target.line_completed = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    imageEditView.setOnClickListener(null);
    imageEditView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    leftTextView.setOnClickListener(null);
    leftTextView = null;

    this.target = null;
  }
}
