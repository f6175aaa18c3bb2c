/*
 * Extends the base refresh binding with the filter bar and the city and hospital labels, and wires
 * the city and hospital rows to selectCity and selectHospital through debouncing click listeners.
 * unbind lets the base clear its own bindings, then nulls these fields and detaches both
 * listeners.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity_ViewBinding;

public class RecommendDoctorActivity_ViewBinding<T extends RecommendDoctorActivity> extends BaseReturnRefreshActivity_ViewBinding<T> {

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View llCityView;
    private View llHospitalView;

    @UiThread
    public RecommendDoctorActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);

        llCityView = Utils.findRequiredView(source, R.id.ll_city, "method 'selectCity'");
        llCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCity();
            }
        });

        llHospitalView = Utils.findRequiredView(source, R.id.ll_hospital, "method 'selectHospital'");
        llHospitalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectHospital();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs, and that local is used for the
        // clearing below.
        RecommendDoctorActivity target = (RecommendDoctorActivity) this.target;
        super.unbind();

        target.llFilter = null;
        target.tvCity = null;
        target.tvHospital = null;

        // Detaching the listeners stops the views from calling into the activity after unbinding.
        llCityView.setOnClickListener(null);
        llCityView = null;
        llHospitalView.setOnClickListener(null);
        llHospitalView = null;
    }
}
