/*
 * Wires AddressActivity's add button for Butter Knife: the constructor finds btn_new in the
 * inflated layout and sends debounced clicks to newAddress, and unbind detaches that listener and
 * drops the view after the base binding unbinds.
 */
package com.mivivan.medicalpioneer.ui.address;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity_ViewBinding;

public class AddressActivity_ViewBinding<T extends AddressActivity> extends BaseReturnRefreshActivity_ViewBinding<T> {
    private View addButton;

    @UiThread
    public AddressActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // Throws if btn_new is missing; the text describes this binding in that error.
        addButton = Utils.findRequiredView(source, R.id.btn_new, "method 'newAddress'");
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.newAddress();
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        addButton.setOnClickListener(null);
        addButton = null;
    }
}
