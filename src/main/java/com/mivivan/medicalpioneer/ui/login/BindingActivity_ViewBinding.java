/*
 * Connects BindingActivity's layout views to its fields and routes taps on the code and bind
 * buttons to getCode and bind; unbind reverses this wiring. Each required lookup fails with the
 * quoted description if the id is missing or the view has the wrong type.
 */
package com.mivivan.medicalpioneer.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class BindingActivity_ViewBinding<T extends BindingActivity> extends BaseReturnActivity_ViewBinding<T> {

    private View codeButtonView;
    private View bindButtonView;

    @UiThread
    public BindingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
        // The code button is looked up once as a plain View. That reference is kept so unbind can
        // remove the listener, and it is then cast for the field.
        View view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'getCode'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        codeButtonView = view;
        // The listener is debounced, so a repeated tap arriving before the previous click is
        // handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_bind, "method 'bind'");
        bindButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bind();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() runs, and that local is used for
        // the field clears below.
        T target = this.target;
        super.unbind();

        target.etPhoneNumber = null;
        target.etSmsCode = null;
        target.btnCode = null;

        codeButtonView.setOnClickListener(null);
        codeButtonView = null;
        bindButtonView.setOnClickListener(null);
        bindButtonView = null;
    }
}
