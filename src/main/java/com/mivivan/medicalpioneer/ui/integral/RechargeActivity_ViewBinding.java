/*
 * Binds the recharge screen. The list and the two payment-method labels become activity fields,
 * both labels route clicks to payType() with the clicked view, and the pay button routes clicks to
 * recharge(). Each click source is also kept in a private field so unbind() can detach its
 * listener after clearing the activity's fields.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> extends BaseReturnActivity_ViewBinding<T> {
  @UiThread
  public RechargeActivity_ViewBinding(final T target, View view) {
    super(target, view);

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.tv_wechat, "field 'tvWechat' and method 'payType'");
    target.tvWechat = Utils.castView(view1, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    wechatView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because payType decides the selection from its id.
        target.payType(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_alipay, "field 'tvAlipay' and method 'payType'");
    target.tvAlipay = Utils.castView(view1, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    alipayView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the same handler as the WeChat label; payType tells the two apart by id.
        target.payType(p0);
      }
    });
    // The pay button is not a field, so it is found without a type check.
    view1 = Utils.findRequiredView(view, R.id.btn_pay, "method 'recharge'");
    payView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The parent's views are released first, then this screen's fields and listeners.
    super.unbind();

    target.recyclerView = null;
    target.tvWechat = null;
    target.tvAlipay = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    payView.setOnClickListener(null);
    payView = null;
  }

  private View wechatView;
  private View alipayView;
  private View payView;
}
