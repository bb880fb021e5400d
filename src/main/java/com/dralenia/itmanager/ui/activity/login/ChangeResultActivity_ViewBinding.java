/*
 * Looks up ChangeResultActivity's three views and its title string from a root view and stores
 * them in the activity's fields; unbind clears the view fields again.
 */
package com.dralenia.itmanager.ui.activity.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;

public class ChangeResultActivity_ViewBinding implements Unbinder {
  private ChangeResultActivity target;

  @UiThread
  public ChangeResultActivity_ViewBinding(ChangeResultActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeResultActivity_ViewBinding(ChangeResultActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is missing or
    // the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.txt_reset, "field 'login'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once from resources here; unbind leaves it set and clears only the views.
    target.result = res.getString(R.string.change_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeResultActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rel_back = null;
    target.login = null;
  }
}
