/*
 * Binds MoreCircleActivity's two recycler views after the base activity bindings. unbind reads
 * target before super.unbind(), keeping a local copy in case the base clears its field, then nulls
 * both fields.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class MoreCircleActivity_ViewBinding<T extends MoreCircleActivity> extends BaseReturnActivity_ViewBinding<T> {
  @UiThread
  public MoreCircleActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    // Both ids are required, so a layout missing either one fails at bind time.
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rvLeft = null;
    target.rvRight = null;
  }
}
