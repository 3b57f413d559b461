/*
 * Looks up the four switches in the source by id, assigns them to the activity's package-private
 * fields, and clears those fields on unbind.
 */
package com.prirotec.ui.activities;

import android.support.v7.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.uvbrowser.brower.minibrowser.R;

public class ContentDisplayActivity_ViewBinding<T extends ContentDisplayActivity> implements Unbinder {
  protected T target;

  public ContentDisplayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or is not a
    // SwitchCompat, so all four ids must exist in the bound layout.
    target.switch_games = finder.findRequiredViewAsType(source, R.id.switch_games, "field 'switch_games'", SwitchCompat.class);
    target.switch_most_visit = finder.findRequiredViewAsType(source, R.id.switch_most_visit, "field 'switch_most_visit'", SwitchCompat.class);
    target.switch_topstories = finder.findRequiredViewAsType(source, R.id.switch_topstories, "field 'switch_topstories'", SwitchCompat.class);
    target.switch_weather = finder.findRequiredViewAsType(source, R.id.switch_weather, "field 'switch_weather'", SwitchCompat.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switch_games = null;
    target.switch_most_visit = null;
    target.switch_topstories = null;
    target.switch_weather = null;

    this.target = null;
  }
}
