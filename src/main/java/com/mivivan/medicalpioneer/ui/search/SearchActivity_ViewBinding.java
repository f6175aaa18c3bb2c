/*
 * Connects SearchActivity's views and click handlers on top of the base return-activity binding,
 * and undoes this in unbind. The constructor looks up each required view, stores ten of them in
 * the activity's fields and wires five views to handler methods through debouncing listeners. Each
 * of those five views is kept in a field so unbind can detach it. unbind lets the base class run
 * first, then sets the fields to null and removes the listeners.
 */
package com.mivivan.medicalpioneer.ui.search;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseReturnActivity_ViewBinding<T> {
  /**
   * Each of these fields keeps one clickable view so that unbind can clear its listener.
   */
  private View view2131231286;

  private View view2131231282;

  private View view2131231116;

  private View view2131231117;

  private View view2131230960;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    // super runs first, so the base class's bindings are in place before this class adds its own.
    super(target, source);

    View view;
    // The city label is both a field and a click target, so it is found once, cast for the field
    // and then given the selectCity listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'selectCity'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    // findRequiredViewAsType throws if a view is missing from the layout or has a different type,
    // so the layout must contain every one of these views.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tvDisease'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // Views bound only for clicks are not stored on the activity, only in this binding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_disease, "method 'disease'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disease();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital, "method 'hospital'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hospital();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clearHistory'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind so that the field clearing below still has the activity
    // after the base class has run.
    T target = this.target;
    super.unbind();

    target.tvCity = null;
    target.etSearch = null;
    target.srlRefresh = null;
    target.recyclerView = null;
    target.svContent = null;
    target.tvDisease = null;
    target.tvHospital = null;
    target.rvHot = null;
    target.llHistory = null;
    target.rvHistory = null;

    // The listeners are removed so these views no longer call back into the activity after unbind.
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
  }
}
