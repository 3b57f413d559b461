/*
 * Wires ReportProblemActivity's view fields to the views in its layout, and routes clicks from
 * five views to the activity's onClick. The constructor looks up each view by id in source through
 * the Finder and stores typed references in the target's fields. It also keeps every clickable
 * view in a private field, so that unbind can detach their listeners later. unbind reverses all of
 * this: it nulls each field it set, clears each listener and drops the target, and a second call
 * then throws.
 */
package com.prirotec.ui.activities.preferences;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

/**
 * The type parameter lets the same binding serve ReportProblemActivity or a subclass of it. target
 * stays non-null from construction until unbind.
 */
public class ReportProblemActivity_ViewBinding<T extends ReportProblemActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here, apart from the target's fields, because unbind clears their
   * listeners after it has already nulled those fields. btnLeft also has no field on the target at
   * all.
   */
  private View reportSubmitBtnView;

  private View relDelReportScreen1View;

  private View relDelReportScreen2View;

  private View relAddScreenShotBtnView;

  private View btnLeftView;

  public ReportProblemActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws if the layout has no view with this id, and the quoted
    // description names the missing field in that error.
    target.mTitleBg = finder.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleBg'", RelativeLayout.class);
    target.mProblemDescEdt = finder.findRequiredViewAsType(source, R.id.ProblemDescEdt, "field 'mProblemDescEdt'", EditText.class);
    target.mNoInputContent = finder.findRequiredViewAsType(source, R.id.NoInputContent, "field 'mNoInputContent'", TextView.class);
    target.mNoInputEmail = finder.findRequiredViewAsType(source, R.id.NoInputEmail, "field 'mNoInputEmail'", TextView.class);
    target.mEmailEdt = finder.findRequiredViewAsType(source, R.id.EmailEdt, "field 'mEmailEdt'", EditText.class);
    // Looked up untyped first, so the same View can be cast into the field and also receive the
    // listener.
    view = finder.findRequiredView(source, R.id.ReportSubmitBtn, "field 'mReportSubmitBtn' and method 'onClick'");
    target.mReportSubmitBtn = finder.castView(view, R.id.ReportSubmitBtn, "field 'mReportSubmitBtn'", Button.class);
    reportSubmitBtnView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // then passes the clicked view on. onClick must therefore tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.RelDelReportScreen1, "field 'mRelDelReportScreen1' and method 'onClick'");
    target.mRelDelReportScreen1 = finder.castView(view, R.id.RelDelReportScreen1, "field 'mRelDelReportScreen1'", RelativeLayout.class);
    relDelReportScreen1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.RelDelReportScreen2, "field 'mRelDelReportScreen2' and method 'onClick'");
    target.mRelDelReportScreen2 = finder.castView(view, R.id.RelDelReportScreen2, "field 'mRelDelReportScreen2'", RelativeLayout.class);
    relDelReportScreen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.RelAddScreenShotBtn, "field 'mRelAddScreenShotBtn' and method 'onClick'");
    target.mRelAddScreenShotBtn = finder.castView(view, R.id.RelAddScreenShotBtn, "field 'mRelAddScreenShotBtn'", RelativeLayout.class);
    relAddScreenShotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mReportScreenOne = finder.findRequiredViewAsType(source, R.id.ReportScreenOne, "field 'mReportScreenOne'", ImageView.class);
    target.mReportScreenTwo = finder.findRequiredViewAsType(source, R.id.ReportScreenTwo, "field 'mReportScreenTwo'", ImageView.class);
    // btnLeft gets only a listener and no field, so unbind clears nothing on the target for this
    // id.
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'onClick'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBg = null;
    target.mProblemDescEdt = null;
    target.mNoInputContent = null;
    target.mNoInputEmail = null;
    target.mEmailEdt = null;
    target.mReportSubmitBtn = null;
    target.mRelDelReportScreen1 = null;
    target.mRelDelReportScreen2 = null;
    target.mRelAddScreenShotBtn = null;
    target.mReportScreenOne = null;
    target.mReportScreenTwo = null;

    // Detaching each listener stops clicks from reaching the activity after unbind, and nulling
    // the saved view drops this binding's reference to it.
    reportSubmitBtnView.setOnClickListener(null);
    reportSubmitBtnView = null;
    relDelReportScreen1View.setOnClickListener(null);
    relDelReportScreen1View = null;
    relDelReportScreen2View.setOnClickListener(null);
    relDelReportScreen2View = null;
    relAddScreenShotBtnView.setOnClickListener(null);
    relAddScreenShotBtnView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    // Cleared last, so the null check at the top guards every later call.
    this.target = null;
  }
}
