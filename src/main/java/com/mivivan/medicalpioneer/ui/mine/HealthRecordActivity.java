/*
 * Edits a user's health record. initView sets up the indicator list and the history labels, shows
 * a loading state, and asks the presenter for the indicator rows and for the profile of the user
 * whose id is kept in shared preferences. The public showHealthData and fillUserInfo put loaded
 * data into the list and the form. Tapping a row opens a picker that only writes display text into
 * its TextView. save reads those texts back, checks name, sex and birthday, turns the labels into
 * the values to send, and hands the resulting map to the presenter.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.TimeUtils;
import com.mivivan.medicalpioneer.model.HealthDataModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.adapter.HealthRecordAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.HealthRecordPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康档案
 */
public class HealthRecordActivity extends BaseReturnActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.et_bmi)
    EditText etBmi;
    @BindView(R.id.tv_waistline)
    TextView tvWaistline;
    @BindView(R.id.tv_smoking_history)
    TextView tvSmokingHistory;
    @BindView(R.id.tv_drinking_history)
    TextView tvDrinkingHistory;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    /**
     * Renders the health indicator rows; its getUserSelections result is saved under
     * healthDataAddDtoList.
     */
    HealthRecordAdapter adapter;

    /**
     * Smoking and drinking labels. A label's position in this list is the number saved and the
     * number read back in fillUserInfo, so the order must not change.
     */
    List<String> historyOptions;

    /**
     * Opens the screen with no extras; the user id comes from shared preferences instead.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HealthRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_record;
    }

    @Override
    public HealthRecordPresenter createPresenter() {
        return new HealthRecordPresenter();
    }

    /**
     * Both loads are started here, after the adapter and historyOptions exist, so the data they
     * return has somewhere to go.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.health_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HealthRecordAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Filled in this order so index 0 is the no_history label and indices 1 to 4 follow; the
        // pickers, findHistoryIndex and fillUserInfo all depend on it.
        historyOptions = new ArrayList<>();
        historyOptions.add(getString(R.string.no_history));
        historyOptions.add(getString(R.string.one_history));
        historyOptions.add(getString(R.string.two_history));
        historyOptions.add(getString(R.string.three_history));
        historyOptions.add(getString(R.string.four_history));
        // Loading is shown before both requests; the indicator list and the user profile are
        // requested separately.
        showLoading();
        ((HealthRecordPresenter) getPresenter()).loadRecords();
        ((HealthRecordPresenter) getPresenter()).loadHealthData(SharedPrefs.getString(context, "id"));
    }

    public void reloadData() {

    }

    /**
     * Index 0 is the women label and index 1 the man label. Only the label text is stored, and
     * save turns it into 1 or 2.
     */
    @OnClick(R.id.ll_sex)
    public void changeSex() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.women));
        items.add(getString(R.string.man));
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvSex.setText(items.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.color_333)).setSubmitColor(getResources().getColor(R.color.colorPrimary)).build();
        pickerView.setPicker(items);
        pickerView.show();
        // Hides the soft keyboard of the focused view, such as the name or BMI field, so it is not
        // left open under the picker.
        hideKeyboard(getWindow().getCurrentFocus());
    }

    @OnClick(R.id.ll_birthday)
    public void changeBirthday() {
        // The selectable range runs from 120 years before today up to today. The wheel opens on
        // the same day 18 years earlier.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Calendar selectCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.YEAR, -120);
        selectCalendar.add(Calendar.YEAR, -18);
        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirthday.setText(TimeUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelColor(getResources().getColor(R.color.color_333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary)).setRangDate(startCalendar, endCalendar)
                .setDate(selectCalendar).build();
        pickerView.show();
        hideKeyboard(getWindow().getCurrentFocus());
    }

    @OnClick(R.id.ll_height)
    public void changeHeight() {
        List<String> items = new ArrayList<>();
        // Heights 30 to 219 give 190 entries; preselected index 70 is 30 + 70 = 100.
        for (int i=30; i<220; i++) {
            items.add(getString(R.string.show_height, i));
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvHeight.setText(items.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.color_333)).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(70).build();
        pickerView.setPicker(items);
        pickerView.show();
        hideKeyboard(getWindow().getCurrentFocus());
    }

    @OnClick(R.id.ll_weight)
    public void changeWeight() {
        List<String> items = new ArrayList<>();
        // Weights 1 to 149 give 149 entries; preselected index 49 is 1 + 49 = 50.
        for (int i=1; i<150; i++) {
            items.add(getString(R.string.show_weight, i));
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvWeight.setText(items.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.color_333)).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(49).build();
        pickerView.setPicker(items);
        pickerView.show();
        hideKeyboard(getWindow().getCurrentFocus());
    }

    @OnClick(R.id.ll_waistline)
    public void changeWaistline() {
        List<String> items = new ArrayList<>();
        // Waistlines 30 to 119 give 90 entries, formatted with the same show_height string as
        // height; preselected index 60 is 30 + 60 = 90.
        for (int i=30; i<120; i++) {
            items.add(getString(R.string.show_height, i));
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvWaistline.setText(items.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.color_333)).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(60).build();
        pickerView.setPicker(items);
        pickerView.show();
        hideKeyboard(getWindow().getCurrentFocus());
    }

    @OnClick(R.id.ll_smoking_history)
    public void changeSmoking() {
        // Uses the shared historyOptions list, so save can match the shown label back to its
        // index.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvSmokingHistory.setText(historyOptions.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.color_333)).setSubmitColor(getResources().getColor(R.color.colorPrimary)).build();
        pickerView.setPicker(historyOptions);
        pickerView.show();
        hideKeyboard(getWindow().getCurrentFocus());
    }

    @OnClick(R.id.ll_drinking_history)
    public void changeDrinking() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvDrinkingHistory.setText(historyOptions.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.color_333)).setSubmitColor(getResources().getColor(R.color.colorPrimary)).build();
        pickerView.setPicker(historyOptions);
        pickerView.show();
        hideKeyboard(getWindow().getCurrentFocus());
    }

    /**
     * Checks run in the order name, sex, birthday, and the first empty one shows a message and
     * stops the save. Height, weight, BMI, waistline and both histories may be empty.
     */
    @OnClick(R.id.btn_save)
    public void save() {
        String name = etName.getText().toString();
        String sex = tvSex.getText().toString();
        String birthday = tvBirthday.getText().toString();
        String height = tvHeight.getText().toString();
        String weight = tvWeight.getText().toString();
        String bmi = etBmi.getText().toString();
        String waistline = tvWaistline.getText().toString();
        String smoking = tvSmokingHistory.getText().toString();
        String drinking = tvDrinkingHistory.getText().toString();
        if (StringUtils.isEmpty(name)) {
            // The name field's hint text doubles as the error message.
            toast(etName.getHint().toString());
            return;
        }
        if (StringUtils.isEmpty(sex)) {
            showToast(R.string.please_select_sex);
            return;
        }
        if (StringUtils.isEmpty(birthday)) {
            showToast(R.string.please_select_birthday);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        // Gives 1 when the man label ends with the shown text, as it does for an exact match, and
        // 2 otherwise; fillUserInfo reads 1 back as man.
        map.put("sex", getString(R.string.man).endsWith(sex) ? 1 : 2);
        map.put("birthDate", birthday);
        map.put("userId", SharedPrefs.getString(context, "id"));
        // Strips the unit by regex, so a shown value such as 170cm is sent as 170; an unset field
        // stays an empty string.
        map.put("height", height.replaceAll("cm", ""));
        map.put("bodyWeight", weight.replaceAll("kg", ""));
        map.put("bmi", bmi);
        map.put("waistline", waistline.replaceAll("cm", ""));
        // A label not in historyOptions, including the empty text when nothing was picked, is sent
        // as 0.
        map.put("smokingHistory", findHistoryIndex(smoking));
        map.put("drinkingHistory", findHistoryIndex(drinking));
        map.put("healthDataAddDtoList", adapter.getUserSelections());
        showLoading();
        ((HealthRecordPresenter) getPresenter()).saveHealthRecord(map);
    }

    /**
     * Linear search for the first exact label match; returns 0 when nothing matches, the same
     * value as the first option.
     */
    private int findHistoryIndex(String desc) {
        for (int i = 0; i < historyOptions.size(); i++) {
            if (historyOptions.get(i).equals(desc)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Replaces the indicator rows shown by the list.
     */
    public void showHealthData(List<HealthDataModel> list) {
        adapter.setHealthDataList(list);
    }

    /**
     * A sex of "1" shows the man label, and any other value, including null, shows women. Height,
     * weight and waistline get their unit label only when not empty; otherwise the earlier text
     * stays. The smoking and drinking values are used as indices into historyOptions, so they must
     * lie in 0 to 4 or get throws IndexOutOfBoundsException.
     */
    public void fillUserInfo(UserModel model) {
        etName.setText(model.getName());
        tvSex.setText(getString("1".equals(model.getSex()) ? R.string.man : R.string.women));
        tvBirthday.setText(model.getBirthDate());
        if (StringUtils.isNotEmpty(model.getHeight())) {
            tvHeight.setText(getString(R.string.show_with_cm_unit, model.getHeight()));
        }
        if (StringUtils.isNotEmpty(model.getBodyWeight())) {
            tvWeight.setText(getString(R.string.show_with_kg_unit, model.getBodyWeight()));
        }
        etBmi.setText(model.getBmi());
        if (StringUtils.isNotEmpty(model.getWaistline())) {
            tvWaistline.setText(getString(R.string.show_with_cm_unit, model.getWaistline()));
        }
        tvSmokingHistory.setText(historyOptions.get(model.getSmokingHistory()));
        tvDrinkingHistory.setText(historyOptions.get(model.getDrinkingHistory()));
    }
}
