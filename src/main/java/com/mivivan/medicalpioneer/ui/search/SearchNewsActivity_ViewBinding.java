/*
 * Connects SearchNewsActivity's six view fields to the layout views with matching ids. It also
 * sends taps on tv_operate and iv_clear to operate and clearHistory. Each lookup is a required
 * one, so a missing view makes binding fail. unbind undoes all of this.
 */
package com.mivivan.medicalpioneer.ui.search;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchNewsActivity_ViewBinding<T extends SearchNewsActivity> extends BaseReturnActivity_ViewBinding<T> {
  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View operateView;

  private View clearHistoryView;

  @UiThread
  public SearchNewsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_operate, "method 'operate'");
    operateView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so operate runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clearHistory'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind, so clearing the fields below does not
    // depend on what the base unbind does with this.target.
    T target = this.target;
    super.unbind();

    target.etSearch = null;
    target.srlRefresh = null;
    target.recyclerView = null;
    target.svContent = null;
    target.llHistory = null;
    target.rvHistory = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    operateView.setOnClickListener(null);
    operateView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
