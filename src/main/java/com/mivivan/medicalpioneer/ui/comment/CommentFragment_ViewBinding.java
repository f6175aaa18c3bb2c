/*
 * Connects a CommentFragment to its layout: the constructor looks up four views and stores them in
 * the fragment's fields, and it attaches click handlers to three labels that call goSearch,
 * moreHospital and moreDoctor. unbind reverses all of this by clearing the fields, removing the
 * listeners and dropping the target. The lookups are "required", so a layout without one of these
 * ids fails at bind time instead of leaving a field null. unbind may run only once per binding.
 */
package com.mivivan.medicalpioneer.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
    /**
     * Stays non-null until unbind; a null value marks the binding as already cleared.
     */
    protected T target;
    /**
     * The clicked views are kept so unbind can remove their listeners later.
     */
    private View tvSearchView;
    private View moreHospitalView;
    private View moreDoctorView;

    @UiThread
    public CommentFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field and is used in the error message if the id is not found
        // or has the wrong type.
        target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.rvHospital = Utils.findRequiredViewAsType(source, R.id.rv_hospital, "field 'rvHospital'", RecyclerView.class);
        target.rvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rvDoctor'", RecyclerView.class);

        tvSearchView = Utils.findRequiredView(source, R.id.tv_search, "method 'goSearch'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap opens the
        // search screen only once.
        tvSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goSearch();
            }
        });

        moreHospitalView = Utils.findRequiredView(source, R.id.tv_more_hospital, "method 'moreHospital'");
        moreHospitalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.moreHospital();
            }
        });

        moreDoctorView = Utils.findRequiredView(source, R.id.tv_more_doctor, "method 'moreDoctor'");
        moreDoctorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.moreDoctor();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here instead of failing later on a null view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rlNav = null;
        target.srlRefresh = null;
        target.rvHospital = null;
        target.rvDoctor = null;

        // Each listener is removed before its view reference is dropped, so these views no longer
        // call into the fragment.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        moreHospitalView.setOnClickListener(null);
        moreHospitalView = null;
        moreDoctorView.setOnClickListener(null);
        moreDoctorView = null;

        // target is cleared last, and that is what makes a later unbind call fail fast.
        this.target = null;
    }
}
