/*
 * Binds EvaluateActivity's tag list, text input, image list, anonymous switch and flow container
 * to their layout views, and routes btn_submit clicks to target.submit(). The superclass binding
 * runs first, and unbind() undoes the work by releasing the listener and clearing every field so
 * the activity's views can be collected.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;
import com.mivivan.medicalpioneer.widget.FlowLayout;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> extends BaseReturnActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can detach the click listener from the submit button.
   */
  private View submitButton;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.svAnonymous = Utils.findRequiredViewAsType(source, R.id.sv_anonymous, "field 'svAnonymous'", Switch.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FlowLayout.class);
    // The description string is used in the error raised if the layout has no btn_submit.
    submitButton = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls submit() once.
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateActivity target = (EvaluateActivity) this.target;

    // The base binding is released before this class clears its own fields.
    super.unbind();

    target.rvTag = null;
    target.etEvaluate = null;
    target.rvImages = null;
    target.svAnonymous = null;
    target.flContainer = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
