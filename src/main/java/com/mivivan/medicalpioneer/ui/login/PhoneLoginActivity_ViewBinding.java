/*
 * Binds PhoneLoginActivity's two input fields and code button onto the activity, and routes clicks
 * on the code and login buttons to getCode and login, in addition to the base return-activity
 * binding. unbind clears these references and listeners after the base class unbinds.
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

/**
 *手机登录界面
 */
public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> extends BaseReturnActivity_ViewBinding<T> {
  private View btnCodeView;

  private View btnLoginView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(final T target, View source) {
    // The base bindings are made first, then this screen's.
    super(target, source);

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // btn_code is both a field and a click target. The view found here is cast to Button for the
    // field and kept as a plain View for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'getCode'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local first, so the clearing below does not depend on what
    // super.unbind() leaves in this.target.
    T target = this.target;
    super.unbind();

    target.etPhoneNumber = null;
    target.etSmsCode = null;
    target.btnCode = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
