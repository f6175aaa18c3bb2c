/*
 * Binds MessageActivity's operate text, tab strip and pager, and sends debounced taps on the
 * operate text to operate(). unbind clears the fields and detaches that listener.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class MessageActivity_ViewBinding<T extends MessageActivity> extends BaseReturnActivity_ViewBinding<T> {

    private View operateView;

    @UiThread
    public MessageActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // One lookup serves both the tvOperate field and the click handler. castView then checks
        // that the view is a TextView and fails with the quoted field name otherwise.
        View operateView = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'operate'");
        target.tvOperate = Utils.castView(operateView, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        // The local variable shadows the field, so it is stored explicitly for unbind to use.
        this.operateView = operateView;
        operateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate();
            }
        });
        target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvOperate = null;
        target.tlMenus = null;
        target.viewPager = null;
        operateView.setOnClickListener(null);
        operateView = null;
    }
}
