/*
 * Extends the base binding with InspectionActivity's search box and its tv_operate click handler;
 * the base constructor binds the shared views first.
 */
package com.mivivan.medicalpioneer.ui.examine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity_ViewBinding;

public class InspectionActivity_ViewBinding<T extends InspectionActivity> extends BaseReturnRefreshActivity_ViewBinding<T> {
    private View operateView;

    @UiThread
    public InspectionActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_operate, "method 'operate'");
        operateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.operate();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() so the fields below can still be cleared
        // after the base has run.
        InspectionActivity target = (InspectionActivity) this.target;

        super.unbind();

        target.etSearch = null;

        // Detaching the listener drops the reference to the activity held by the anonymous
        // handler.
        operateView.setOnClickListener(null);
        operateView = null;
    }
}
