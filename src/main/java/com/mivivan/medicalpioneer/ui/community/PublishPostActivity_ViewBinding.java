/*
 * Connects PublishPostActivity's layout to its fields and its publish handler: the constructor
 * looks up each required view by id and assigns it to the activity, and unbind undoes that.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class PublishPostActivity_ViewBinding<T extends PublishPostActivity> extends BaseReturnActivity_ViewBinding<T> {
  private View publishButton;

  @UiThread
  public PublishPostActivity_ViewBinding(T target, View view) {
    super(target, view);

    target.etTitle = Utils.findRequiredViewAsType(view, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
    target.etReward = Utils.findRequiredViewAsType(view, R.id.et_reward, "field 'etReward'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    View view1 = Utils.findRequiredView(view, R.id.btn_publish, "method 'publish'");
    publishButton = view1;
    // Debouncing drops a click that arrives before the previous one has been handled, so rapid
    // taps reach publish once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publish();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind; clearing the views and the click
    // listener afterwards stops them holding on to the activity.
    PublishPostActivity target = (PublishPostActivity) this.target;
    super.unbind();
    target.etTitle = null;
    target.etContent = null;
    target.etReward = null;
    target.recyclerView = null;

    publishButton.setOnClickListener(null);
    publishButton = null;
  }
}
