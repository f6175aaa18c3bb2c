/*
 * Attaches the mall fragment's header views and its two click handlers: the integral row calls
 * integral() and the record row calls record(). Both rows are kept in private fields only so
 * unbind() can remove their listeners. The two layout fields are cleared after the parent binding
 * has released its own views.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment_ViewBinding;

public class IntegralFragment_ViewBinding<T extends IntegralFragment> extends BaseRefreshFragment_ViewBinding<T> {
  @UiThread
  public IntegralFragment_ViewBinding(final T target, View view) {
    super(target, view);

    target.rlNav = Utils.findRequiredViewAsType(view, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.tvIntegral = Utils.findRequiredViewAsType(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    View view1;
    // These rows are click sources only, not fields, so the lookup is untyped and the description
    // names just the method.
    view1 = Utils.findRequiredView(view, R.id.ll_integral, "method 'integral'");
    integralView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integral();
      }
    });
    // view1 is reused for the second row, because its previous value is already saved in
    // integralView.
    view1 = Utils.findRequiredView(view, R.id.ll_record, "method 'record'");
    recordView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rlNav = null;
    target.tvIntegral = null;

    integralView.setOnClickListener(null);
    integralView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }

  private View integralView;
  private View recordView;
}
