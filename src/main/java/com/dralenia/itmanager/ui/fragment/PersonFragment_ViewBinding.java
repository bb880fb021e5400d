/*
 * Binds PersonFragment's eleven view fields. The constructor looks up each id in the given root
 * view and stores the cast result in the fragment, and unbind sets all of them back to null. The
 * field list here must match the @BindView fields declared in PersonFragment, and every field
 * assigned in the constructor must also be cleared in unbind.
 */
package com.dralenia.itmanager.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.widget.CircleImageView;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private PersonFragment target;

  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the quoted field when the id is missing
    // from source or the view has another type, so binding stops at the first bad entry.
    target.rel_person = Utils.findRequiredViewAsType(source, R.id.rel_person, "field 'rel_person'", RelativeLayout.class);
    target.rel_setting = Utils.findRequiredViewAsType(source, R.id.rel_setting, "field 'rel_setting'", RelativeLayout.class);
    target.rel_eva = Utils.findRequiredViewAsType(source, R.id.rel_eva, "field 'rel_eva'", RelativeLayout.class);
    target.rel_feed = Utils.findRequiredViewAsType(source, R.id.rel_feed, "field 'rel_feed'", RelativeLayout.class);
    target.rel_service = Utils.findRequiredViewAsType(source, R.id.rel_service, "field 'rel_service'", RelativeLayout.class);
    target.rel_buss = Utils.findRequiredViewAsType(source, R.id.rel_buss, "field 'rel_buss'", RelativeLayout.class);
    target.rel_system = Utils.findRequiredViewAsType(source, R.id.rel_system, "field 'rel_system'", RelativeLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.img_face = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'img_face'", CircleImageView.class);
    target.txt_star = Utils.findRequiredViewAsType(source, R.id.txt_star, "field 'txt_star'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references means the fragment no longer holds these views after unbinding.
    target.rel_person = null;
    target.rel_setting = null;
    target.rel_eva = null;
    target.rel_feed = null;
    target.rel_service = null;
    target.rel_buss = null;
    target.rel_system = null;
    target.txt_name = null;
    target.img_face = null;
    target.txt_star = null;
    target.ratingBar = null;
  }
}
