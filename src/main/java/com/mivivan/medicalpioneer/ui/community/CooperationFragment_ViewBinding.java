/*
 * Binds CooperationFragment's nav bar, tab strip and pager into its fields, and hooks fl_circle
 * and fl_help to circle() and help() through debouncing listeners. The two clickable views are
 * kept in fields only so unbind can detach their listeners. unbind clears every field and then
 * target, so a second call throws IllegalStateException.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.medicalpioneer.R;

public class CooperationFragment_ViewBinding<T extends CooperationFragment> implements Unbinder {
  protected T target;

  private View circleView;

  private View helpView;

  @UiThread
  public CooperationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or has another type, naming
    // the field in the message.
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    circleView = Utils.findRequiredView(source, R.id.fl_circle, "method 'circle'");
    // The debouncing listener filters rapid repeats before circle() runs its own ClickGuard check.
    circleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circle();
      }
    });
    helpView = Utils.findRequiredView(source, R.id.fl_help, "method 'help'");
    helpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNav = null;
    target.tlMenus = null;
    target.viewPager = null;

    // Both listeners are detached before the references are dropped, so neither view calls back
    // into the fragment.
    circleView.setOnClickListener(null);
    circleView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    // Clearing target last marks the binding as used.
    this.target = null;
  }
}
