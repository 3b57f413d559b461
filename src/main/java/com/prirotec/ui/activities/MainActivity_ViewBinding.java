/*
 * Wires MainActivity to its layout. The constructor looks up each view by id under source and
 * casts it into a field of target. For clickable views it also installs a debouncing listener that
 * calls the matching activity method. Every lookup is required and throws when the view is missing
 * or has the wrong type. unbind undoes all of this and works only once, after the constructor.
 */
package com.prirotec.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.view.AnimatedProgressBar;
import com.uvbrowser.brower.minibrowser.R;

/**
 * Binds MainActivity's fields and click handlers. Every view given a listener is kept in a
 * private field so unbind can detach it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. unbind uses its null state to detect a repeated
   * call.
   */
  protected T target;

  /**
   * These fields exist only so unbind can clear listeners. Views such as backCurrWindow have no
   * field in target at all, so this is the only reference to them.
   */
  private View contentDisplayView;
  private View etUrlView;
  private View goNextView;
  private View goPreviousView;
  private View ivSelectSearchView;
  private View goButtonView;
  private View homeGotoView;
  private View multiWindowView;
  private View rlSearchTopView;
  private View backCurrWindowView;
  private View closeAllWindowView;
  private View newWindowView;
  private View searchBtnView;
  private View rlSearchView;
  private View mainMenuView;

  /**
   * source is handed to finder for each id lookup. target's fields must be accessible from this
   * class for the assignments below to compile.
   */
  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every lookup that needs both a field and a listener.
    View view;
    // The description string is used only in the exception message when the view cannot be found.
    view = finder.findRequiredView(source, R.id.contentDisplay, "field 'contentDisplay' and method 'contentDisplay'");
    // Casting after the lookup lets one lookup serve both the field and the listener.
    target.contentDisplay = finder.castView(view, R.id.contentDisplay, "field 'contentDisplay'", TextView.class);
    contentDisplayView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking,
    // so a rapid double tap calls contentDisplay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.contentDisplay();
      }
    });
    // Every clickable view below repeats the same steps: look it up, store it in target, keep it
    // here and attach a listener.
    view = finder.findRequiredView(source, R.id.et_url, "field 'et_url' and method 'searchInput'");
    target.et_url = finder.castView(view, R.id.et_url, "field 'et_url'", TextView.class);
    etUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.searchInput();
      }
    });
    view = finder.findRequiredView(source, R.id.go_next, "field 'goNext' and method 'goNext'");
    target.goNext = finder.castView(view, R.id.go_next, "field 'goNext'", FrameLayout.class);
    goNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goNext();
      }
    });
    view = finder.findRequiredView(source, R.id.go_previous, "field 'goPrevious' and method 'goPrevious'");
    target.goPrevious = finder.castView(view, R.id.go_previous, "field 'goPrevious'", FrameLayout.class);
    goPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goPrevious();
      }
    });
    // A view without a click handler is looked up and cast in one step, with no extra reference
    // kept, since unbind has no listener to detach from it.
    target.iv_search_logo = finder.findRequiredViewAsType(source, R.id.iv_search_logo, "field 'iv_search_logo'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_select_search, "field 'iv_select_search' and method 'select_search'");
    target.iv_select_search = finder.castView(view, R.id.iv_select_search, "field 'iv_select_search'", ImageView.class);
    ivSelectSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.select_search();
      }
    });
    view = finder.findRequiredView(source, R.id.goButton, "field 'mGoButton' and method 'goBtn'");
    target.mGoButton = finder.castView(view, R.id.goButton, "field 'mGoButton'", ImageView.class);
    goButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.home_goto, "field 'mGoHome' and method 'goHome'");
    target.mGoHome = finder.castView(view, R.id.home_goto, "field 'mGoHome'", FrameLayout.class);
    homeGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.goHome();
      }
    });
    target.mIconGoHome = finder.findRequiredViewAsType(source, R.id.home_icon_goto, "field 'mIconGoHome'", ImageView.class);
    target.mUrlEditText = finder.findRequiredViewAsType(source, R.id.urlEditText, "field 'mUrlEditText'", TextView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", AnimatedProgressBar.class);
    target.ll_search = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.mTopBar = finder.findRequiredViewAsType(source, R.id.ll_top_view, "field 'mTopBar'", LinearLayout.class);
    target.mMainAlphaBg = finder.findRequiredViewAsType(source, R.id.rl_alpha_bg, "field 'mMainAlphaBg'", RelativeLayout.class);
    target.mMultiWindowPageNum = finder.findRequiredViewAsType(source, R.id.mutliWindowNumText, "field 'mMultiWindowPageNum'", TextView.class);
    // addTab, newWindow and showMenu receive the clicked view. The other handlers take no
    // argument.
    view = finder.findRequiredView(source, R.id.multi_window, "field 'multiWindow' and method 'addTab'");
    target.multiWindow = finder.castView(view, R.id.multi_window, "field 'multiWindow'", FrameLayout.class);
    multiWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.addTab(clickedView);
      }
    });
    target.rl_search_logo = finder.findRequiredViewAsType(source, R.id.rl_search_logo, "field 'rl_search_logo'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_search_top, "field 'rl_search_top' and method 'hideinput'");
    target.rl_search_top = finder.castView(view, R.id.rl_search_top, "field 'rl_search_top'", RelativeLayout.class);
    rlSearchTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.hideinput();
      }
    });
    target.rl_tabs = finder.findRequiredViewAsType(source, R.id.rl_tabs, "field 'rl_tabs'", RelativeLayout.class);
    target.rl_weather = finder.findRequiredViewAsType(source, R.id.rl_weather, "field 'rl_weather'", RelativeLayout.class);
    target.rl_most_visit = finder.findRequiredViewAsType(source, R.id.rl_most_visit, "field 'rl_most_visit'", RelativeLayout.class);
    target.rl_games = finder.findRequiredViewAsType(source, R.id.rl_games, "field 'rl_games'", RelativeLayout.class);
    target.rl_news = finder.findRequiredViewAsType(source, R.id.rl_news, "field 'rl_news'", RelativeLayout.class);
    target.rl_home_page = finder.findRequiredViewAsType(source, R.id.rl_home_page, "field 'rl_home_page'", ScrollView.class);
    // Stored as a plain View, so no cast is needed.
    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    // These views are needed only for their clicks, so target gets no field for them.
    view = finder.findRequiredView(source, R.id.backCurrWindow, "method 'backCurrWindow'");
    backCurrWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.backCurrWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.closeAllWindow, "method 'closeAllWindow'");
    closeAllWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.closeAllWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.newWindow, "method 'newWindow'");
    newWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.newWindow(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onSearch'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "method 'rl_search'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.rl_search();
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu, "method 'showMenu'");
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.showMenu(clickedView);
      }
    });
  }

  /**
   * Nulls the fields, then detaches each listener, since the listeners hold target. target is
   * cleared last, so a second call throws.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's view fields read null, so code running after unbind must not
    // touch them.
    target.contentDisplay = null;
    target.et_url = null;
    target.goNext = null;
    target.goPrevious = null;
    target.iv_search_logo = null;
    target.iv_select_search = null;
    target.mGoButton = null;
    target.mGoHome = null;
    target.mIconGoHome = null;
    target.mUrlEditText = null;
    target.mProgressBar = null;
    target.ll_search = null;
    target.mTopBar = null;
    target.mMainAlphaBg = null;
    target.mMultiWindowPageNum = null;
    target.multiWindow = null;
    target.rl_search_logo = null;
    target.rl_search_top = null;
    target.rl_tabs = null;
    target.rl_weather = null;
    target.rl_most_visit = null;
    target.rl_games = null;
    target.rl_news = null;
    target.rl_home_page = null;
    target.view_top = null;

    // Each listener is detached before its view reference is dropped. The order between different
    // views does not matter.
    contentDisplayView.setOnClickListener(null);
    contentDisplayView = null;
    etUrlView.setOnClickListener(null);
    etUrlView = null;
    goNextView.setOnClickListener(null);
    goNextView = null;
    goPreviousView.setOnClickListener(null);
    goPreviousView = null;
    ivSelectSearchView.setOnClickListener(null);
    ivSelectSearchView = null;
    goButtonView.setOnClickListener(null);
    goButtonView = null;
    homeGotoView.setOnClickListener(null);
    homeGotoView = null;
    multiWindowView.setOnClickListener(null);
    multiWindowView = null;
    rlSearchTopView.setOnClickListener(null);
    rlSearchTopView = null;
    backCurrWindowView.setOnClickListener(null);
    backCurrWindowView = null;
    closeAllWindowView.setOnClickListener(null);
    closeAllWindowView = null;
    newWindowView.setOnClickListener(null);
    newWindowView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;

    this.target = null;
  }
}
