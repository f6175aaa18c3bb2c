/*
 * Finds the required tv_content view and assigns it to the activity's tvContent field after the
 * base bindings are made, and clears that field again on unbind after the base has unbound.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class BriefActivity_ViewBinding<T extends BriefActivity> extends BaseReturnActivity_ViewBinding<T> {
    @UiThread
    public BriefActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() so this class can still clear
        // its own field afterwards.
        T target = this.target;

        super.unbind();

        target.tvContent = null;
    }
}
