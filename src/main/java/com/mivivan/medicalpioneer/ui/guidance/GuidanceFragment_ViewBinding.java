/*
 * Binds GuidanceFragment's views for ButterKnife without a base binding class. It keeps the target
 * so unbind can later clear rlNav, flContainer and the share button's click listener. The share
 * click is routed to share() through a debouncing listener.
 */
package com.mivivan.medicalpioneer.ui.guidance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;

public class GuidanceFragment_ViewBinding<T extends GuidanceFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind. A null value means the bindings are
     * already gone.
     */
    protected T target;

    private View shareButton;

    @UiThread
    public GuidanceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups throw if the view id is missing from the layout or has another
        // type, so layout and fields must match.
        target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);

        shareButton = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails at once instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rlNav = null;
        target.flContainer = null;
        shareButton.setOnClickListener(null);
        shareButton = null;
        // This is cleared last so the null check above can detect an unbind that has already run.
        this.target = null;
    }
}
