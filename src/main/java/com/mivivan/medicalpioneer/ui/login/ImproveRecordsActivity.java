/*
 * Collects a new user's profile, with a wrapped, non-scrolling list of circles that the presenter
 * loads during init. Sex, birthday, height and weight are chosen from wheel pickers that write the
 * chosen text straight into their TextViews, so those views hold the form state. start validates
 * name and sex, then sends the nickname, a numeric sex and the stored user id to the presenter's
 * saveRecords. showCircles fills the list, and goToMain leaves for the main screen.
 */
package com.mivivan.medicalpioneer.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.SpUtils;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseActivity;
import com.mivivan.medicalpioneer.helper.TimeUtils;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.ui.adapter.CircleSelectAdapter;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.login.presenter.ImproveRecordsPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 完善资料
 */
public class ImproveRecordsActivity extends BaseActivity {

    /**
     * Holds the circle items and the user's selection. start reads the selected ids from it.
     */
    CircleSelectAdapter adapter;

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
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ImproveRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object createPresenter() {
        return createImprovePresenter();
    }

    public ImproveRecordsPresenter createImprovePresenter() {
        return new ImproveRecordsPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Rows wrap to fit the width. Vertical scrolling is turned off, so the list never scrolls
        // on its own.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        adapter = new CircleSelectAdapter();
        recyclerView.setAdapter(adapter);

        // The circle request starts only after the adapter is attached, so showCircles always
        // finds a non-null adapter.
        showLoading();
        ((ImproveRecordsPresenter) getPresenter()).loadCircles();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_improve_records;
    }

    @OnClick(R.id.btn_start)
    public void start() {
        String name = etName.getText().toString();
        String sex = tvSex.getText().toString();
        String birthday = tvBirthday.getText().toString();
        String height = tvHeight.getText().toString();
        String weight = tvWeight.getText().toString();
        List<String> circle = adapter.getSelectedIds();

        if (StringUtils.isEmpty((CharSequence) name)) {
            toast(etName.getHint().toString());
            return;
        }
        if (StringUtils.isEmpty((CharSequence) sex)) {
            showToast(R.string.please_select_sex);
            return;
        }

        Map<String, Object> body = new HashMap<>();
        body.put("nickName", name);
        // Sex is non-empty here because the check above returns on empty. It is encoded as 1 when
        // the man string ends with the picked text, and as 2 otherwise. Picking the man entry in
        // the picker therefore yields 1.
        body.put("sex", getString(R.string.man).endsWith(sex) ? 1 : 2);
        // The user id is read from the same key that BindingActivity.handleLogin writes.
        body.put("id", SpUtils.getString(context, "id"));
        showLoading();
        ((ImproveRecordsPresenter) getPresenter()).saveRecords(body);
    }

    @OnClick(R.id.tv_login)
    public void goLogin() {
        // The stored token is removed before LoginActivity opens, so later screens no longer find
        // it in preferences.
        SpUtils.remove(context, "X-Access-Token");
        LoginActivity.start(context);
        finish();
    }

    @OnClick(R.id.ll_sex)
    public void changeSex() {
        hideKeyboard(tvSex);

        // Index 0 is women and index 1 is man. The listener maps the chosen index back through
        // this same list.
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.women));
        items.add(getString(R.string.man));
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvSex.setText(items.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.color_333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    @OnClick(R.id.ll_birthday)
    public void changeBirthday() {
        hideKeyboard(tvBirthday);

        // The allowed range runs from 120 years ago up to today, and the wheel opens on the date
        // 18 years ago. selectedDate is used only as the end of the range.
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -3 * 40);
        endDate.add(Calendar.YEAR, -1 * 18);

        //时间选择器
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only year, month and day are shown, and the chosen date is written as
                // yyyy-MM-dd.
                tvBirthday.setText(TimeUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}) //分别表示 年月日时分秒 是否显示
                .setCancelColor(getResources().getColor(R.color.color_333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setRangDate(startDate, selectedDate)
                .setDate(endDate)
                .build()
                .show();
    }

    @OnClick(R.id.ll_height)
    public void changeHeight() {
        hideKeyboard(tvHeight);

        final List<String> items = new ArrayList<>();
        // Entries cover 30 through 219 inclusive, so index i holds the value i + 30. The
        // preselected index 70 opens the wheel on 100.
        for (int i = 30; i < 220; i++) {
            items.add(getString(R.string.show_height, i));
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvHeight.setText(items.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.color_333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(70)
                .build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    @OnClick(R.id.ll_weight)
    public void changeWeight() {
        hideKeyboard(tvWeight);

        final List<String> items = new ArrayList<>();
        // Entries cover 1 through 149, so index i holds the value i + 1. The preselected index 49
        // opens the wheel on 50.
        for (int i = 1; i < 150; i++) {
            items.add(getString(R.string.show_weight, i));
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvWeight.setText(items.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.color_333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(49)
                .build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    public void showCircles(List<CircleModel> circles) {
        adapter.setItems(circles);
    }

    /**
     * Finishing after starting the main screen means back does not return to this form.
     */
    public void goToMain() {
        MainActivity.start(context);
        finish();
    }
}
