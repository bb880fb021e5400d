/*
 * Binds FeedbackActivity's back button, title, edt_content input field and txt_commit text view
 * from a root view, and nulls all four when unbind runs.
 */
package com.dralenia.itmanager.ui.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.widget.ContainsEmojiEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Delegating to the two-argument constructor keeps one lookup path, with the activity's decor
    // view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // edt_content must be a ContainsEmojiEditText in the layout, or binding fails here.
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", ContainsEmojiEditText.class);
    target.txt_commit = Utils.findRequiredViewAsType(source, R.id.txt_commit, "field 'txt_commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference to the activity first lets a repeated unbind be caught by the null
    // check.
    this.target = null;

    target.rel_back = null;
    target.title = null;
    target.edt_content = null;
    target.txt_commit = null;
  }
}
