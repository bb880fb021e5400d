/*
 * Connects KbFragment's four annotated view fields to views in the inflated layout, then clears
 * them again. The constructor looks up each id in source through Utils.findRequiredViewAsType,
 * which fails when a view is missing or has another type. unbind nulls the four fields and drops
 * the stored target.
 */
package com.dralenia.itmanager.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenia.itmanager.R;

public class KbFragment_ViewBinding implements Unbinder {
    private KbFragment target;

    @UiThread
    public KbFragment_ViewBinding(KbFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.kb_viewpager, "field 'viewPager'", ViewPager.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.txt_menu, "field 'menu'", TextView.class);
        target.rel_search = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'rel_search'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KbFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw the exception above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.menu = null;
        target.rel_search = null;
    }
}
