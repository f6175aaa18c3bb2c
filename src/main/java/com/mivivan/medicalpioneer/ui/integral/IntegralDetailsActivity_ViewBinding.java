/*
 * Binds the history screen's tab strip and pager to the activity's fields after the parent binding
 * has run. unbind() clears them again once the parent has released its own views. Each lookup
 * fails at bind time if the id is missing or the view has the wrong type.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class IntegralDetailsActivity_ViewBinding<T extends IntegralDetailsActivity> extends BaseReturnActivity_ViewBinding<T> {
  @UiThread
  public IntegralDetailsActivity_ViewBinding(T target, View view) {
    super(target, view);

    target.tlMenus = Utils.findRequiredViewAsType(view, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.vp_content, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tlMenus = null;
    target.viewPager = null;
  }
}
