/*
 * Binds HomeFragment's views to its annotated fields and wires five clickable views to its
 * handlers: city, step, period, sleep and search. The constructor looks up each view by id and
 * fails if the layout lacks one or has the wrong type. unbind() clears every field and click
 * listener once, then refuses a second call.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.widget.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null by unbind(); a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View tvCityView;

  private View llStepView;

  private View llPeriodView;

  private View llSleepView;

  private View tvSearchView;

  /**
   * Each lookup raises an error naming the field or method when the id is missing or the view has
   * the wrong type.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    View view;
    // tv_city serves as both a field and a click target: it is looked up once as a View, then cast
    // to TextView for the field and given the selectCity listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'selectCity'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCity();
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_step, "field 'llStep' and method 'step'");
    target.llStep = Utils.castView(view, R.id.ll_step, "field 'llStep'", LinearLayout.class);
    llStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.step();
      }
    });
    target.cpStepProgress = Utils.findRequiredViewAsType(source, R.id.cp_step_progress, "field 'cpStepProgress'", CircleProgress.class);
    target.tvStepInfo = Utils.findRequiredViewAsType(source, R.id.tv_step_info, "field 'tvStepInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_period, "field 'llPeriod' and method 'period'");
    target.llPeriod = Utils.castView(view, R.id.ll_period, "field 'llPeriod'", LinearLayout.class);
    llPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.period();
      }
    });
    target.cpPeriodProgress = Utils.findRequiredViewAsType(source, R.id.cp_period_progress, "field 'cpPeriodProgress'", CircleProgress.class);
    target.tvPeriodStatus = Utils.findRequiredViewAsType(source, R.id.tv_period_status, "field 'tvPeriodStatus'", TextView.class);
    target.tvPeriodInfo = Utils.findRequiredViewAsType(source, R.id.tv_period_info, "field 'tvPeriodInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sleep, "field 'llSleep' and method 'sleep'");
    target.llSleep = Utils.castView(view, R.id.ll_sleep, "field 'llSleep'", LinearLayout.class);
    llSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sleep();
      }
    });
    target.cpSleepProgress = Utils.findRequiredViewAsType(source, R.id.cp_sleep_progress, "field 'cpSleepProgress'", CircleProgress.class);
    target.tvSleepInfo = Utils.findRequiredViewAsType(source, R.id.tv_sleep_info, "field 'tvSleepInfo'", TextView.class);
    target.rvPost = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'rvPost'", RecyclerView.class);
    // tv_search has no fragment field; the view is kept only to attach and later remove the
    // goSearch listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'goSearch'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNav = null;
    target.tvCity = null;
    target.srlRefresh = null;
    target.rvHotSearch = null;
    target.banner = null;
    target.llStep = null;
    target.cpStepProgress = null;
    target.tvStepInfo = null;
    target.llPeriod = null;
    target.cpPeriodProgress = null;
    target.tvPeriodStatus = null;
    target.tvPeriodInfo = null;
    target.llSleep = null;
    target.cpSleepProgress = null;
    target.tvSleepInfo = null;
    target.rvPost = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    llStepView.setOnClickListener(null);
    llStepView = null;
    llPeriodView.setOnClickListener(null);
    llPeriodView = null;
    llSleepView.setOnClickListener(null);
    llSleepView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    // Cleared last so the guard above rejects later calls.
    this.target = null;
  }
}
