/*
 * Lets the user view and edit three period settings, each shown in a text view: period length,
 * cycle length and the date of the last period. initData reads the user id from shared
 * preferences, shows loading and asks SettingPeriodPresenter to load the saved values, which come
 * back through showData. Tapping a text view opens a picker. On confirm, the chosen value is
 * written to that view and sent through updateSetting, which hands a one-setting map plus userId
 * to savePeriod. The presenter answers with onSaveSuccess or an error and hides the loading
 * indicator on both paths.
 */
package com.mivivan.medicalpioneer.ui.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.TimeUtils;
import com.mivivan.medicalpioneer.model.PeriodModel;
import com.mivivan.medicalpioneer.ui.health.presenter.SettingPeriodPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingPeriodActivity extends BaseReturnActivity {


    /**
     * No extras are passed; the screen fetches its own data using the stored user id.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingPeriodActivity.class));
    }

    @BindView(R.id.tv_period_length)
    TextView tvPeriodLength;
    @BindView(R.id.tv_period_cycle)
    TextView tvPeriodCycle;
    @BindView(R.id.tv_period_last)
    TextView tvPeriodLast;

    /**
     * Set in initData and added to every save map, so each update request carries the user's id.
     */
    private String userId;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so each call returns a new SettingPeriodPresenter.
     */
    public SettingPeriodPresenter newPresenter() {
        return new SettingPeriodPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.period_setting);
        userId = SharedPrefs.getString(context, "id");
        // The presenter's success and error callbacks both call hideLoading, which ends this
        // loading state.
        showLoading();
        ((SettingPeriodPresenter) getPresenter()).loadPeriod(userId);
    }

    @OnClick(R.id.tv_period_length)
    public void periodLength() {
        final List<String> days = new ArrayList<>();
        // The options run from 4 to 12 days inclusive, so picker index i means i + 4 days; for
        // example, index 1 is 5 days.
        for (int i = 4; i < 13; i++) {
            days.add(getString(R.string.show_day, i));
        }
        // setSelectOptions(1) opens the picker with index 1 preselected, which is 5 days.
        final OptionsPickerView pvOptions = new OptionsPickerBuilder(context,
                new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2,
                            int options3, View v) {
                        tvPeriodLength.setText(days.get(options1));
                        // The localized day word is removed from the label, so only the number is
                        // sent under physiologicExtent, as a String rather than an int.
                        updateSetting("physiologicExtent", tvPeriodLength.getText().toString().replace(getString(R.string.day), ""));
                    }
                })
                .setCancelColor(getResources().getColor(R.color.color_333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(1)
                .build();
        pvOptions.setPicker(days);
        pvOptions.show();
        // Hides the soft keyboard for whatever view has focus, so it does not sit over the picker.
        hideKeyboard(getWindow().getCurrentFocus());
    }

    @OnClick(R.id.tv_period_cycle)
    public void periodCycle() {
        final List<String> cycles = new ArrayList<>();
        // The cycles run from 25 to 35 days, so index i means i + 25; setSelectOptions(3) below
        // preselects 28 days.
        for (int i = 25; i < 36; i++) {
            cycles.add(getString(R.string.show_day, i));
        }
        final OptionsPickerView pvOptions = new OptionsPickerBuilder(context,
            new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2,
                        int options3, View v) {
                    tvPeriodCycle.setText(cycles.get(options1));
                    // Same stripping as for period length: the bare number is sent under
                    // cycleExtent.
                    updateSetting("cycleExtent", tvPeriodCycle.getText().toString().replace(getString(R.string.day), ""));
                }
            })
            .setCancelColor(getResources().getColor(R.color.color_333))
            .setSubmitColor(getResources().getColor(R.color.colorPrimary))
            .setSelectOptions(3)
            .build();
        pvOptions.setPicker(cycles);
        pvOptions.show();
        hideKeyboard(getWindow().getCurrentFocus());
    }

    @OnClick(R.id.tv_period_last)
    public void periodLast() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // selectedDate and endDate both stay at now, while startDate moves back two months. The
        // selectable range is therefore the last two months up to today, and the picker opens on
        // today.
        startDate.add(Calendar.MONTH, -2);
        // The setType flags show only the year, month and day columns; the time columns are
        // hidden.
        new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                tvPeriodLast.setText(TimeUtils.formatDate(date, "yyyy-MM-dd"));
                // The formatted yyyy-MM-dd text is sent as lastTime, so the saved value matches
                // exactly what the view shows.
                updateSetting("lastTime", tvPeriodLast.getText().toString());
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelColor(getResources().getColor(R.color.color_333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setRangDate(startDate, selectedDate)
                .setDate(endDate)
                .build()
                .show();
        hideKeyboard(getWindow().getCurrentFocus());
    }

    /**
     * Each pick saves only its own setting: the map holds that one key plus userId.
     */
    private void updateSetting(String period, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(period, value);
        map.put("userId", userId);
        // The presenter's onSaveSuccess or error path hides this loading indicator again.
        showLoading();

        ((SettingPeriodPresenter) getPresenter()).savePeriod(map);
    }

    /**
     * The presenter calls this with the loaded model. A null model or a null field leaves the
     * existing text unchanged. Length and cycle are wrapped in show_day for display, while
     * lastTime is shown as received.
     */
    public void showData(PeriodModel periodModel) {
        if (periodModel != null) {
            if (periodModel.getPhysiologicExtent() != null) {
                tvPeriodLength.setText(getString(R.string.show_day, periodModel.getPhysiologicExtent()));
            }
            if (periodModel.getCycleExtent() != null) {
                tvPeriodCycle.setText(getString(R.string.show_day, periodModel.getCycleExtent()));
            }

            if (periodModel.getLastTime() != null) {
                tvPeriodLast.setText(periodModel.getLastTime());
            }
        }
    }

    /**
     * The text view already shows the saved value before the request is sent, so nothing more is
     * needed on success.
     */
    public void onSaveSuccess() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_period;
    }
}
