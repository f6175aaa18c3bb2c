/*
 * Connects LoginActivity's layout to its code. The constructor assigns the checkbox view to the
 * activity's field and routes clicks on six views to the matching activity methods through
 * debouncing listeners. unbind reverses this by detaching every listener and clearing the
 * references, and it can run only once.
 */
package com.mivivan.medicalpioneer.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;

/**
 * <p>
 * 登录界面
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each click view is kept only so that unbind can remove its listener.
   */
  private View btnSelfLogin;

  private View tvPhoneLogin;

  private View tvWeChatLogin;

  private View llAgreement;

  private View tvProtocol;

  private View tvPrivacy;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from the layout, so a missing view fails
    // at bind time rather than on click.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_self_login, "method 'selfPhoneLogin'");
    btnSelfLogin = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selfPhoneLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'phoneLogin'");
    tvPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_we_chat_login, "method 'wechatLogin'");
    tvWeChatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'agreement'");
    llAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'protocol'");
    tvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'privacy'");
    tvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCheck = null;

    btnSelfLogin.setOnClickListener(null);
    btnSelfLogin = null;
    
    tvPhoneLogin.setOnClickListener(null);
    tvPhoneLogin = null;
    
    tvWeChatLogin.setOnClickListener(null);
    tvWeChatLogin = null;
    
    llAgreement.setOnClickListener(null);
    llAgreement = null;
    
    tvProtocol.setOnClickListener(null);
    tvProtocol = null;
    
    tvPrivacy.setOnClickListener(null);
    tvPrivacy = null;
    
    this.target = null;
  }
}
