/*
 * Binds the nutrition fragment's views and its share click, and releases them again on unbind. The
 * constructor looks up each required view, stores two of them in the fragment's fields and wires
 * the share icon to share() through a debouncing listener. unbind clears all of this and can run
 * only once.
 */
package com.mivivan.medicalpioneer.ui.nutrition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;

public class NutritionFragment_ViewBinding<T extends NutritionFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the share view so that unbind can detach its listener.
   */
  private View view2131230978;

  @UiThread
  public NutritionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNav = null;
    target.flContainer = null;

    view2131230978.setOnClickListener(null);
    view2131230978 = null;

    this.target = null;
  }
}
