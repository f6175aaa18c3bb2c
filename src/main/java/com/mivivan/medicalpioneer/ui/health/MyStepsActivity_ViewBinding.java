/*
 * Binds the step screen's views into a MyStepsActivity target. The constructor looks up the bar
 * chart and three text views by resource id and stores them in the target's fields. unbind clears
 * those fields after the base binding has released its own views.
 */
package com.mivivan.medicalpioneer.ui.health;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class MyStepsActivity_ViewBinding<T extends MyStepsActivity> extends BaseReturnActivity_ViewBinding<T> {
  @UiThread
  public MyStepsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws with the quoted field description if the layout lacks the id
    // or the view is not of the requested class.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tv_today_step, "field 'tvTodayStep'", TextView.class);
    target.tvWeekStep = Utils.findRequiredViewAsType(source, R.id.tv_week_step, "field 'tvWeekStep'", TextView.class);
    target.tvHealthContent = Utils.findRequiredViewAsType(source, R.id.tv_health_content, "field 'tvHealthContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind runs, so its fields can still be
    // cleared afterwards.
    T target = this.target;

    super.unbind();

    target.barChart = null;
    target.tvTodayStep = null;
    target.tvWeekStep = null;
    target.tvHealthContent = null;
  }
}
