/*
 * Connects HealthRecordActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field. It then attaches debounced click listeners that call
 * changeSex, changeBirthday, changeHeight, changeWeight, changeWaistline, changeSmoking,
 * changeDrinking and save. The clickable rows are kept in private fields so unbind can detach
 * their listeners and clear every reference it set.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class HealthRecordActivity_ViewBinding<T extends HealthRecordActivity> extends BaseReturnActivity_ViewBinding<T> {

    /**
     * Clickable row containers, held only so unbind can remove their listeners; the activity never
     * reads them.
     */
    private View sexLayout;
    private View birthdayLayout;
    private View heightLayout;
    private View weightLayout;
    private View waistlineLayout;
    private View smokingLayout;
    private View drinkingLayout;
    private View saveButton;

    /**
     * Must run on the UI thread. A lookup throws, naming the quoted field or method, if the id is
     * missing from the layout or, for typed lookups, if the view has another type.
     */
    @UiThread
    public HealthRecordActivity_ViewBinding(final T target, View source) {
        // The base binding runs first and keeps the target that unbind reads later.
        super(target, source);

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.etBmi = Utils.findRequiredViewAsType(source, R.id.et_bmi, "field 'etBmi'", EditText.class);
        target.tvWaistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tvWaistline'", TextView.class);
        target.tvSmokingHistory = Utils.findRequiredViewAsType(source, R.id.tv_smoking_history, "field 'tvSmokingHistory'", TextView.class);
        target.tvDrinkingHistory = Utils.findRequiredViewAsType(source, R.id.tv_drinking_history, "field 'tvDrinkingHistory'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);

        sexLayout = Utils.findRequiredView(source, R.id.ll_sex, "method 'changeSex'");
        // Debounced listeners ignore further clicks until the earlier click has been handled and
        // the main thread has run again, so a quick double tap calls the handler once.
        sexLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeSex();
            }
        });
        birthdayLayout = Utils.findRequiredView(source, R.id.ll_birthday, "method 'changeBirthday'");
        birthdayLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeBirthday();
            }
        });
        heightLayout = Utils.findRequiredView(source, R.id.ll_height, "method 'changeHeight'");
        heightLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeHeight();
            }
        });
        weightLayout = Utils.findRequiredView(source, R.id.ll_weight, "method 'changeWeight'");
        weightLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeWeight();
            }
        });
        waistlineLayout = Utils.findRequiredView(source, R.id.ll_waistline, "method 'changeWaistline'");
        waistlineLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeWaistline();
            }
        });
        smokingLayout = Utils.findRequiredView(source, R.id.ll_smoking_history, "method 'changeSmoking'");
        smokingLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeSmoking();
            }
        });
        drinkingLayout = Utils.findRequiredView(source, R.id.ll_drinking_history, "method 'changeDrinking'");
        drinkingLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeDrinking();
            }
        });
        // Goes through the same debouncing, so a double tap calls save once.
        saveButton = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before the base unbind runs so its fields can still be cleared
        // through it afterwards.
        T target = this.target;

        super.unbind();

        // Clearing the fields drops the activity's references to views of the unbound layout.
        target.etName = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.etBmi = null;
        target.tvWaistline = null;
        target.tvSmokingHistory = null;
        target.tvDrinkingHistory = null;
        target.recyclerView = null;
        // Removing each listener stops the views from calling into the activity after unbinding.
        sexLayout.setOnClickListener(null);
        sexLayout = null;
        birthdayLayout.setOnClickListener(null);
        birthdayLayout = null;
        heightLayout.setOnClickListener(null);
        heightLayout = null;
        weightLayout.setOnClickListener(null);
        weightLayout = null;
        waistlineLayout.setOnClickListener(null);
        waistlineLayout = null;
        smokingLayout.setOnClickListener(null);
        smokingLayout = null;
        drinkingLayout.setOnClickListener(null);
        drinkingLayout = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
