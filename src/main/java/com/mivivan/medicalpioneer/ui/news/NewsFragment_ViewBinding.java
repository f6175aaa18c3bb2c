/*
 * Binds NewsFragment's navigation bar, tab layout and pager, and wires the search view's click to
 * goSearch. unbind clears those fields and the listener.
 */
package com.mivivan.medicalpioneer.ui.news;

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

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  private View searchView;

  @UiThread
  public NewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    // The search view is kept in a field only so unbind can remove its click listener.
    searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'goSearch'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens search only
    // once.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNav = null;
    target.tlMenus = null;
    target.viewPager = null;

    // The listener is removed before the reference is dropped so the view no longer holds the
    // fragment through it.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
