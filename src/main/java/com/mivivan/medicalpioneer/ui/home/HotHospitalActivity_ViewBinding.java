/*
 * Adds HotHospitalActivity's own filter-bar views and click routes on top of the bindings made by
 * the base class constructor. The city and category rows forward debounced clicks to selectCity
 * and selectType. unbind clears these fields and listeners after the base class has cleared its
 * part.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity_ViewBinding;

public class HotHospitalActivity_ViewBinding<T extends HotHospitalActivity> extends BaseReturnRefreshActivity_ViewBinding<T> {
  private View cityView;

  private View categoryView;

  @UiThread
  public HotHospitalActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'selectCity'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'selectType'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind() so that the fields below can still be
    // cleared through it after the base class releases its bindings.
    T target = this.target;
    super.unbind();

    target.llFilter = null;
    target.tvCity = null;
    target.tvCategory = null;

    // Detaching the listeners stops the filter rows from keeping references to the activity after
    // unbind.
    cityView.setOnClickListener(null);
    cityView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
  }
}
