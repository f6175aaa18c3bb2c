/*
 * Wires CommunityFragment's views. The constructor looks up three required views by id, stores
 * them in the fragment's fields and attaches a debounced click listener to iv_circle that calls
 * circle(). unbind reverses this by detaching the listener and nulling every field; because target
 * is cleared at the end, a second unbind throws IllegalStateException.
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

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  private View circleView;

  @UiThread
  public CommunityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    // The view is kept in a field only so unbind can remove its listener.
    circleView = Utils.findRequiredView(source, R.id.iv_circle, "method 'circle'");
    circleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circle();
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

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    circleView.setOnClickListener(null);
    circleView = null;

    this.target = null;
  }
}
