/*
 * Binds DoctorFragment to its inflated layout. After the base binding runs, the constructor looks
 * up six views into the fragment's fields and wires nine clickable views to the fragment's handler
 * methods. unbind reverses the same steps: it clears those fields, removes each click listener and
 * drops the held views. Every lookup is required, so the layout must contain each id used here.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment_ViewBinding;
import com.youth.banner.Banner;

public class DoctorFragment_ViewBinding<T extends DoctorFragment> extends BaseRefreshFragment_ViewBinding<T> {
  /**
   * Each clickable view is held only so unbind can remove its listener.
   */
  private View view2131231001;

  private View view2131231009;

  private View view2131230971;

  private View view2131231384;

  private View view2131230972;

  private View view2131231386;

  private View view2131231376;

  private View view2131231326;

  private View view2131231330;

  @UiThread
  public DoctorFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view2131231001 = Utils.findRequiredView(source, R.id.ll_city, "method 'selectCity'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // released, then calls the fragment method, whose own ClickGuard check runs after this.
    view2131231001.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view2131231009 = Utils.findRequiredView(source, R.id.ll_hospital, "method 'selectHospital'");
    view2131231009.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHospital();
      }
    });
    view2131230971 = Utils.findRequiredView(source, R.id.iv_logo, "method 'aboutUs'");
    view2131230971.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view2131231384 = Utils.findRequiredView(source, R.id.tv_search, "method 'goSearch'");
    view2131231384.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    // The iv_message view calls message().
    view2131230972 = Utils.findRequiredView(source, R.id.iv_message, "method 'message'");
    view2131230972.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view2131231386 = Utils.findRequiredView(source, R.id.tv_self, "method 'goGuidance'");
    view2131231386.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGuidance();
      }
    });
    view2131231376 = Utils.findRequiredView(source, R.id.tv_recovery, "method 'goRecovery'");
    view2131231376.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecovery();
      }
    });
    view2131231326 = Utils.findRequiredView(source, R.id.tv_help, "method 'goHelp'");
    view2131231326.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHelp();
      }
    });
    view2131231330 = Utils.findRequiredView(source, R.id.tv_integral, "method 'goIntegralMall'");
    view2131231330.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goIntegralMall();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, and the fields below are
    // cleared through that local.
    T target = this.target;

    super.unbind();

    // Nulling the view fields keeps the fragment from holding the old view tree after unbind.
    target.rlNav = null;
    target.llFilter = null;
    target.tvCity = null;
    target.tvHospital = null;
    target.rvGrid = null;
    target.banner = null;

    // Removing the listener stops the view from holding a listener that refers to the fragment;
    // the field is nulled afterwards.
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
  }
}
