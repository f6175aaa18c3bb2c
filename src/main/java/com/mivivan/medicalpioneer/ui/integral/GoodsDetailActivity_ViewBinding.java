/*
 * Connects a goods-detail screen's layout to its activity. The constructor finds each required
 * view by id, casts it and stores it in the activity's fields. It also wires the exchange button
 * so that a click calls the activity's exchange(). unbind() reverses this by clearing the fields
 * and detaching the click listener. The parent binding runs first in both directions, so its views
 * are set up before these and released before these are cleared.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> extends BaseReturnActivity_ViewBinding<T> {
  @UiThread
  public GoodsDetailActivity_ViewBinding(final T target, View view) {
    super(target, view);

    // Each lookup fails at bind time if the id is missing or the view has another type; the quoted
    // text names the field for that error.
    target.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view1;
    // The button is found once and serves as both a field and the click source, so the single
    // description names both.
    view1 = Utils.findRequiredView(view, R.id.btn_exchange, "field 'btnExchange' and method 'exchange'");
    target.btnExchange = Utils.castView(view1, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    exchangeView = view1;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap triggers one exchange.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so that the clearing below still has
    // the activity at hand.
    T target = this.target;

    super.unbind();

    target.banner = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvSale = null;
    target.tvContent = null;
    target.btnExchange = null;

    // The view is kept in exchangeView only so its listener can be removed here.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }

  private View exchangeView;
}
