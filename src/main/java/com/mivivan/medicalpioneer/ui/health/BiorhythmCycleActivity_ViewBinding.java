/*
 * Connects BiorhythmCycleActivity's view fields and its settings button to the inflated layout,
 * and releases them later. The constructor looks up each required view by id and assigns it to the
 * matching field on the target, then wires the button to settingPeriod. unbind reverses every
 * assignment after the parent binding has been unbound.
 */
package com.mivivan.medicalpioneer.ui.health;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;
import com.mivivan.medicalpioneer.widget.CircleProgress;

public class BiorhythmCycleActivity_ViewBinding<T extends BiorhythmCycleActivity> extends BaseReturnActivity_ViewBinding<T> {

    /**
     * Kept so unbind can detach the click listener from the same view it was attached to.
     */
    private View settingButton;

    @UiThread
    public BiorhythmCycleActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.cpPeriodProgress = Utils.findRequiredViewAsType(source, R.id.cp_period_progress, "field 'cpPeriodProgress'", CircleProgress.class);
        target.tvPeriodStatus = Utils.findRequiredViewAsType(source, R.id.tv_period_status, "field 'tvPeriodStatus'", TextView.class);
        target.tvPeriodInfo = Utils.findRequiredViewAsType(source, R.id.tv_period_info, "field 'tvPeriodInfo'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvHealthContent = Utils.findRequiredViewAsType(source, R.id.tv_health_content, "field 'tvHealthContent'", TextView.class);

        this.settingButton = Utils.findRequiredView(source, R.id.btn_setting, "method 'settingPeriod'");
        // The debouncing listener drops clicks that follow too closely, so a quick double tap
        // opens the settings screen only once.
        this.settingButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.settingPeriod();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured into a local before super.unbind(), so the fields below are
        // cleared through that captured reference.
        BiorhythmCycleActivity target = (BiorhythmCycleActivity) this.target;
        super.unbind();

        target.cpPeriodProgress = null;
        target.tvPeriodStatus = null;
        target.tvPeriodInfo = null;
        target.tvTip = null;
        target.tvHealthContent = null;

        this.settingButton.setOnClickListener(null);
        this.settingButton = null;
    }
}
