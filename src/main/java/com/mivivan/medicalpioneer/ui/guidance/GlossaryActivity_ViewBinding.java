/*
 * Binds GlossaryActivity's views for ButterKnife. The constructor first runs the base binding,
 * then fills tvContent and routes clicks on iv_share to share(). unbind reverses this: base
 * bindings first, then the text field, then the click listener.
 */
package com.mivivan.medicalpioneer.ui.guidance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class GlossaryActivity_ViewBinding<T extends GlossaryActivity> extends BaseReturnActivity_ViewBinding<T> {

    private View shareButton;

    @UiThread
    public GlossaryActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

        shareButton = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        // The debouncing listener filters repeated clicks before share() runs, which adds to the
        // ClickGuard check inside share().
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so its fields can still be cleared afterwards,
        // even if the base class drops its own reference.
        T target = (T) this.target;
        super.unbind();
        target.tvContent = null;
        // Removing the listener ends the button's hold on the activity through the anonymous
        // class.
        shareButton.setOnClickListener(null);
        shareButton = null;
    }
}
