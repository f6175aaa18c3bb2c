/*
 * Binds HealthyCurrencyActivity's nav bar, balance text, tab strip and pager to its fields, and
 * routes debounced taps on the charge text to charge(). unbind clears those fields and detaches
 * the listener.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class HealthyCurrencyActivity_ViewBinding<T extends HealthyCurrencyActivity> extends BaseReturnActivity_ViewBinding<T> {

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View chargeView;

    @UiThread
    public HealthyCurrencyActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup throws, naming the quoted field, if the id is missing or the view has a
        // different type.
        target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);

        chargeView = Utils.findRequiredView(source, R.id.tv_charge, "method 'charge'");
        chargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.charge();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // The target copy taken before super.unbind() is used to null the fields afterwards.
        target.rlNav = null;
        target.tvAmount = null;
        target.tlMenus = null;
        target.viewPager = null;
        chargeView.setOnClickListener(null);
        chargeView = null;
    }
}
