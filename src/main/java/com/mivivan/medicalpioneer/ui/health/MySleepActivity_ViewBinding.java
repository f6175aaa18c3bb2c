/*
 * Binds MySleepActivity's chart and text fields to their views in the inflated layout by id, and
 * clears them again on unbind. Every lookup is required, so a layout missing one of these ids
 * fails during construction instead of leaving a null field.
 */
package com.mivivan.medicalpioneer.ui.health;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class MySleepActivity_ViewBinding<T extends MySleepActivity> extends BaseReturnActivity_ViewBinding<T> {

    @UiThread
    public MySleepActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.tvDateSleep = Utils.findRequiredViewAsType(source, R.id.tv_date_sleep, "field 'tvDateSleep'", TextView.class);
        target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
        target.tvEasySleep = Utils.findRequiredViewAsType(source, R.id.tv_easy_sleep, "field 'tvEasySleep'", TextView.class);
        target.tvDeepSleep = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep, "field 'tvDeepSleep'", TextView.class);
        target.tvHealthContent = Utils.findRequiredViewAsType(source, R.id.tv_health_content, "field 'tvHealthContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is taken into a local before super.unbind(), so each field can still be
        // nulled through it afterwards.
        MySleepActivity target = (MySleepActivity) this.target;
        super.unbind();

        target.lineChart = null;
        target.tvDateSleep = null;
        target.tvSleep = null;
        target.tvEasySleep = null;
        target.tvDeepSleep = null;
        target.tvHealthContent = null;
    }
}
