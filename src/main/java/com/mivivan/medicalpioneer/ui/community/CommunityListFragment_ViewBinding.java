/*
 * Adds CommunityListFragment's grid, title and tip views on top of the bindings its base class
 * makes. unbind reads target before calling super.unbind(), so the local copy stays usable even if
 * the base clears its own field, and then nulls the three fields.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment_ViewBinding;

public class CommunityListFragment_ViewBinding<T extends CommunityListFragment> extends BaseRefreshFragment_ViewBinding<T> {
  @UiThread
  public CommunityListFragment_ViewBinding(T target, View source) {
    // Base bindings are made before these three lookups.
    super(target, source);

    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rvGrid = null;
    target.tvTitle = null;
    target.tvTip = null;
  }
}
