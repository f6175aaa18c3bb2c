/*
 * Binds rvLeft and rvRight of SelectHospitalActivity to the layout views rv_left and rv_right,
 * which must both exist. unbind clears them again.
 */
package com.mivivan.medicalpioneer.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class SelectHospitalActivity_ViewBinding<T extends SelectHospitalActivity> extends BaseReturnActivity_ViewBinding<T> {
  @UiThread
  public SelectHospitalActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, so the fields can be cleared whatever the base unbind
    // does with this.target.
    T target = this.target;
    super.unbind();

    target.rvLeft = null;
    target.rvRight = null;
  }
}
