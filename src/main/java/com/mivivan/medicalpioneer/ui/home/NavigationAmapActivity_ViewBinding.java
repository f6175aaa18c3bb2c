/*
 * Binds NavigationAmapActivity's title, navigation button and map view fields from the source view
 * and routes clicks on the back control to back() through a debouncing listener; unbind reverses
 * every step.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.mivivan.medicalpioneer.R;

public class NavigationAmapActivity_ViewBinding<T extends NavigationAmapActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so unbind can detach its click listener.
     */
    private View backView;

    @UiThread
    public NavigationAmapActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.auto_navigation_map, "field 'mapView'", MapView.class);

        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared once; a second unbind throws because target is nulled at the
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvNavigation = null;
        target.mapView = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
