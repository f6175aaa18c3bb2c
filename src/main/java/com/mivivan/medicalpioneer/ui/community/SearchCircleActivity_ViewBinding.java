/*
 * Wires SearchCircleActivity's views and its two click handlers: the constructor finds each
 * required view by id in the given root and assigns it to the activity's fields, then attaches
 * debounced listeners that call cancel and clearHistory. unbind reverses this, clearing every
 * field and listener so the views no longer reference the activity.
 */
package com.mivivan.medicalpioneer.ui.community;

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

public class SearchCircleActivity_ViewBinding<T extends SearchCircleActivity> extends BaseReturnActivity_ViewBinding<T> {
  private View cancelButton;

  private View clearButton;

  @UiThread
  public SearchCircleActivity_ViewBinding(T target, View view) {
    super(target, view);

    // Each required lookup throws if the id is missing or the view has another type, quoting the
    // name given here, so the layout must contain all of these views.
    target.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
    target.srlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvGrid = Utils.findRequiredViewAsType(view, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(view, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.rvHot = Utils.findRequiredViewAsType(view, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(view, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    View view1 = Utils.findRequiredView(view, R.id.tv_cancel, "method 'cancel'");
    cancelButton = view1;
    // Debouncing drops a click that arrives before the previous one has been handled.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.iv_clear, "method 'clearHistory'");
    clearButton = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind runs, so the fields below can still be
    // cleared.
    SearchCircleActivity target = (SearchCircleActivity) this.target;
    super.unbind();
    target.etSearch = null;
    target.srlRefresh = null;
    target.rvGrid = null;
    target.tvTip = null;
    target.recyclerView = null;
    target.svContent = null;
    target.rvHot = null;
    target.llHistory = null;
    target.rvHistory = null;

    // Listeners are detached before the stored views are dropped, so neither button keeps a path
    // back to the activity.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    clearButton.setOnClickListener(null);
    clearButton = null;
  }
}
