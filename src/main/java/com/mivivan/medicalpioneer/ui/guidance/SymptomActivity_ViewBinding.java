/*
 * Binds SymptomActivity's three views for ButterKnife on top of the base binding. The constructor
 * runs the base binding first and then looks up tv_empty, tv_tip and rv_list. unbind runs the base
 * unbind and then clears those three fields.
 */
package com.mivivan.medicalpioneer.ui.guidance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class SymptomActivity_ViewBinding<T extends SymptomActivity> extends BaseReturnActivity_ViewBinding<T> {

    @UiThread
    public SymptomActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each required lookup throws if the view is missing from the layout or has another type.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so its fields can still be cleared even if the
        // base class drops its reference.
        T target = (T) this.target;
        super.unbind();

        target.tvEmpty = null;
        target.tvTip = null;
        target.recyclerView = null;
    }
}
