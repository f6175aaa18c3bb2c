/*
 * Binds ResultActivity's seven views for ButterKnife on top of the base binding. The constructor
 * runs the base binding first and then looks up each view by id. unbind runs the base unbind and
 * then clears each field.
 */
package com.mivivan.medicalpioneer.ui.guidance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class ResultActivity_ViewBinding<T extends ResultActivity> extends BaseReturnActivity_ViewBinding<T> {

    @UiThread
    public ResultActivity_ViewBinding(T target, View source) {
        // The base binding runs first so the views it owns are bound before this screen's views.
        super(target, source);

        // Each required lookup throws if the layout has no view with that id or the view has
        // another type, so every field must exist in the layout.
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tvDisease'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
        target.rvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rvDoctor'", RecyclerView.class);
    }
    @Override
    public void unbind() {
        // The target is read before super.unbind() so its fields can still be cleared even if the
        // base class drops its reference.
        T target = (T) this.target;
        super.unbind();
        // Setting the fields to null stops the activity from holding views after unbinding.
        target.tvResult = null;
        target.tvDisease = null;
        target.tvDepartment = null;
        target.tvCircle = null;
        target.recyclerView = null;
        target.tvDoctor = null;
        target.rvDoctor = null;
    }
}
