/*
 * Connects HospitalDetailActivity's annotated fields to views in its inflated layout, and routes
 * clicks on four views to its handleFocus, address, back and brief methods. The constructor fills
 * the fields and keeps a reference to each clickable view. unbind later uses those references to
 * detach the listeners, then nulls the fields and the target. Binding must happen before the
 * activity touches its views, and unbind may run only once.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;

public class HospitalDetailActivity_ViewBinding<T extends HospitalDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null here means the bindings are
   * already gone.
   */
  protected T target;

  private View backView;

  private View focusView;

  private View addressView;

  private View briefView;

  @UiThread
  public HospitalDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View, cast for
    // the field, and kept in focusView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_focus, "field 'ivFocus' and method 'handleFocus'");
    target.ivFocus = Utils.castView(view, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    focusView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap does not call handleFocus twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFocus();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'address'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    // The back and brief views have no fields, only click handlers, so they are kept only in
    // backView and briefView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brief, "method 'brief'");
    briefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brief();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the click views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNav = null;
    target.ivFocus = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvType = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.rvLabel = null;
    target.tvAddress = null;
    target.tvBrief = null;
    target.recyclerView = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    focusView.setOnClickListener(null);
    focusView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    backView.setOnClickListener(null);
    backView = null;
    briefView.setOnClickListener(null);
    briefView = null;

    this.target = null;
  }
}
