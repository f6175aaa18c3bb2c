/*
 * Binds NewsDetailActivity's three text views on top of the views bound by
 * BaseReturnActivity_ViewBinding, and clears them again on unbind.
 */
package com.mivivan.medicalpioneer.ui.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> extends BaseReturnActivity_ViewBinding<T> {
  @UiThread
  public NewsDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is taken before super.unbind(), because ButterKnife base bindings clear this.target
    // there, as NewsFragment_ViewBinding.unbind shows.
    T target = this.target;

    super.unbind();

    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
