package com.mivivan.medicalpioneer.ui.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.a.a_2;
import butterknife.a.e_2;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> extends BaseReturnActivity_ViewBinding<T> {
    private View selectAreaView;
    private View saveButton;

    @UiThread
    public EditAddressActivity_ViewBinding(final T target, View source) {
        super(target, source);
        // Each field is bound to the view with its id. tvArea shares one view with the selectArea
        // click handler.
        target.etReceiver = e_2.b(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
        target.etPhone = e_2.b(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        selectAreaView = e_2.a(source, R.id.tv_area, "field 'tvArea' and method 'selectArea'");
        target.tvArea = e_2.c(selectAreaView, R.id.tv_area, "field 'tvArea'", TextView.class);
        selectAreaView.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.selectArea();
            }
        });
        target.etAddress = e_2.b(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etTemplate = e_2.b(source, R.id.et_template, "field 'etTemplate'", EditText.class);
        target.svDefault = e_2.b(source, R.id.sv_default, "field 'svDefault'", Switch.class);
        saveButton = e_2.a(source, R.id.btn_save, "method 'save'");
        saveButton.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.save();
            }
        });
    }

    /**
     * The target is read before super.unbind, because the parent call clears it. Each field and
     * listener is then nulled so the views and activity can be released.
     */
    @Override
    public void unbind() {
        EditAddressActivity target = this.target;
        super.unbind();
        target.etReceiver = null;
        target.etPhone = null;
        target.tvArea = null;
        target.etAddress = null;
        target.etTemplate = null;
        target.svDefault = null;
        selectAreaView.setOnClickListener(null);
        selectAreaView = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
