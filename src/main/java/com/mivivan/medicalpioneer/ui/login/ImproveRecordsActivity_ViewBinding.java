/*
 * Wires ImproveRecordsActivity's six views to its fields and six clickable views to its handlers.
 * Each clickable view is kept so that unbind can remove its listener. This binding has no binding
 * superclass and holds the target itself. unbind clears the fields, then the listeners, then the
 * target, and a second call throws. Lookups throw with the quoted description when an id is
 * missing or the view has the wrong type.
 */
package com.mivivan.medicalpioneer.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;

public class ImproveRecordsActivity_ViewBinding<T extends ImproveRecordsActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind completes, which makes it the marker for bindings
     * already cleared.
     */
    protected T target;

    private View startButtonView;
    private View sexLayoutView;
    private View birthdayLayoutView;
    private View heightLayoutView;
    private View weightLayoutView;
    private View loginView;

    @UiThread
    public ImproveRecordsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        // One local is reused for each clickable view. The field copy made right after each lookup
        // is what unbind uses later.
        View view;

        view = Utils.findRequiredView(source, R.id.btn_start, "method 'start'");
        startButtonView = view;
        // Every click listener here is debounced, so a second tap arriving before the first click
        // is handled is ignored. This keeps a double tap on start from calling saveRecords twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });

        // The whole sex row is the tap target, not just its text view.
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'changeSex'");
        sexLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeSex();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'changeBirthday'");
        birthdayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeBirthday();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_height, "method 'changeHeight'");
        heightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeHeight();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_weight, "method 'changeWeight'");
        weightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeWeight();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login, "method 'goLogin'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etName = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.recyclerView = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the target after unbind.
        startButtonView.setOnClickListener(null);
        startButtonView = null;
        sexLayoutView.setOnClickListener(null);
        sexLayoutView = null;
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        heightLayoutView.setOnClickListener(null);
        heightLayoutView = null;
        weightLayoutView.setOnClickListener(null);
        weightLayoutView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        // The target is nulled last, which marks the bindings as cleared for the check at the top.
        this.target = null;
    }
}
