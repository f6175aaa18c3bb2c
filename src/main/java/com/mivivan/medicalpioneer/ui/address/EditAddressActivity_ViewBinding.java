/*
 * Binds EditAddressActivity's six view fields and two click handlers for Butter Knife. The
 * constructor looks up each view by id, casts it to the field's type, and sends debounced taps on
 * tv_area to selectArea and on btn_save to save. unbind clears the fields, removes both listeners
 * and drops the view references.
 */
package com.mivivan.medicalpioneer.ui.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> extends BaseReturnActivity_ViewBinding<T> {
    /**
     * Kept so unbind can detach the listeners set in the constructor.
     */
    private View selectAreaView;
    private View saveButton;

    @UiThread
    public EditAddressActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // Throws if the id is missing or the view is not of the given class.
        target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // tv_area is looked up once and serves both the tvArea field and the selectArea click, so
        // the error text names both.
        selectAreaView = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'selectArea'");
        target.tvArea = Utils.castView(selectAreaView, R.id.tv_area, "field 'tvArea'", TextView.class);
        selectAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectArea();
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etTemplate = Utils.findRequiredViewAsType(source, R.id.et_template, "field 'etTemplate'", EditText.class);
        target.svDefault = Utils.findRequiredViewAsType(source, R.id.sv_default, "field 'svDefault'", Switch.class);
        saveButton = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so its fields can still be cleared
        // afterwards.
        EditAddressActivity target = this.target;
        super.unbind();
        target.etReceiver = null;
        target.etPhone = null;
        target.tvArea = null;
        target.etAddress = null;
        target.etTemplate = null;
        target.svDefault = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the activity.
        selectAreaView.setOnClickListener(null);
        selectAreaView = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
