/*
 * Connects SettingPeriodActivity to its layout. For each of the three period text views, the
 * constructor finds the view, casts and stores it in the activity field, and attaches a debounced
 * click listener that calls the matching picker method. The views are also kept in this binding's
 * own fields, so unbind can detach the listeners as well as clear the activity's references.
 */
package com.mivivan.medicalpioneer.ui.health;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class SettingPeriodActivity_ViewBinding<T extends SettingPeriodActivity> extends BaseReturnActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View periodLengthView;

  private View periodCycleView;

  private View periodLastView;

  @UiThread
  public SettingPeriodActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the field and the click method. A missing id makes findRequiredView
    // throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_period_length, "field 'tvPeriodLength' and method 'periodLength'");
    target.tvPeriodLength = Utils.castView(view, R.id.tv_period_length, "field 'tvPeriodLength'", TextView.class);
    periodLengthView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a rapid double tap does
    // not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.periodLength();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_period_cycle, "field 'tvPeriodCycle' and method 'periodCycle'");
    target.tvPeriodCycle = Utils.castView(view, R.id.tv_period_cycle, "field 'tvPeriodCycle'", TextView.class);
    periodCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.periodCycle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_period_last, "field 'tvPeriodLast' and method 'periodLast'");
    target.tvPeriodLast = Utils.castView(view, R.id.tv_period_last, "field 'tvPeriodLast'", TextView.class);
    periodLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.periodLast();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvPeriodLength = null;
    target.tvPeriodCycle = null;
    target.tvPeriodLast = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // callbacks into the target.
    periodLengthView.setOnClickListener(null);
    periodLengthView = null;
    periodCycleView.setOnClickListener(null);
    periodCycleView = null;
    periodLastView.setOnClickListener(null);
    periodLastView = null;
  }
}
