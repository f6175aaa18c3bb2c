/*
 * Binds ExamineFragment's views from the inflated layout and routes taps on tv_operate,
 * iv_hospital and iv_inspection to operate, hospital and inspection. The constructor fills the
 * fragment's bound fields and keeps each clickable view so unbind can detach its listener later.
 * unbind is meant to be called once; afterwards the fragment's view fields are null and must not
 * be used.
 */
package com.mivivan.medicalpioneer.ui.examine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;

public class ExamineFragment_ViewBinding<T extends ExamineFragment> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    protected T target;

    private View operateView;
    private View hospitalView;
    private View inspectionView;

    @UiThread
    public ExamineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);

        View view;
        // tv_operate is both a bound field and a click target, so it is looked up once and then
        // cast separately.
        view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'operate'");
        target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        operateView = view;
        // ButterKnife's debouncing listener, which drops a click arriving too soon after the
        // previous one, forwards the click to operate.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.operate();
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.flResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'flResult'", FrameLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.iv_hospital, "method 'hospital'");
        hospitalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.hospital();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_inspection, "method 'inspection'");
        inspectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.inspection();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlNav = null;
        target.etSearch = null;
        target.tvOperate = null;
        target.recyclerView = null;
        target.flResult = null;
        target.tvEmpty = null;
        target.rvGrid = null;

        // Listeners are removed so the views stop holding the fragment through the anonymous
        // handlers.
        operateView.setOnClickListener(null);
        operateView = null;
        hospitalView.setOnClickListener(null);
        hospitalView = null;
        inspectionView.setOnClickListener(null);
        inspectionView = null;

        this.target = null;
    }
}
