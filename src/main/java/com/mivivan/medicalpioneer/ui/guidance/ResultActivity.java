/*
 * Shows the self-test result for one disease. initView reads the disease id, people type and
 * altitude flag from the intent and asks the presenter for the disease details. showResult fills
 * in the disease name and departments. It builds one sentence with colored, clickable parts: the
 * disease opens the glossary screen and each department opens its doctor list. It also fills the
 * circle grid, works out a city id and requests doctors for those departments. showDoctors then
 * fills the doctor list.
 */
package com.mivivan.medicalpioneer.ui.guidance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocationClient;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.CheckProjectModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.SymptomDiseaseModel;
import com.mivivan.medicalpioneer.ui.adapter.CircleAdapter;
import com.mivivan.medicalpioneer.ui.adapter.DoctorAdapter;
import com.mivivan.medicalpioneer.ui.guidance.presenter.ResultPresenter;
import com.mivivan.medicalpioneer.ui.home.DepartmentDoctorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultActivity extends BaseReturnActivity<ResultPresenter> {

    @BindView(R.id.tv_result) TextView tvResult;
    @BindView(R.id.tv_disease) TextView tvDisease;
    @BindView(R.id.tv_department) TextView tvDepartment;
    @BindView(R.id.tv_circle) TextView tvCircle;
    @BindView(R.id.rv_list) RecyclerView recyclerView;
    @BindView(R.id.tv_doctor) TextView tvDoctor;
    @BindView(R.id.rv_doctor) RecyclerView rvDoctor;

    private CircleAdapter groupAdapter;
    private DoctorAdapter doctorAdapter;

    private String diseaseId;
    /**
     * Defaults to 1 when the extra is missing.
     */
    private int peopleType;
    private boolean isAltitude;

    public static void start(Context context, String diseaseId, int peopleType, boolean isAltitude) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("peopleType", peopleType);
        intent.putExtra("isAltitude", isAltitude);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public ResultPresenter newPresenter() {
        return new ResultPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.guidance_self_test);

        diseaseId = getIntent().getStringExtra("diseaseId");
        peopleType = getIntent().getIntExtra("peopleType", 1);
        isAltitude = getIntent().getBooleanExtra("isAltitude", false);

        // The circle list is laid out as a grid five items wide.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(manager);
        groupAdapter = new CircleAdapter();
        groupAdapter.setShowMoreEntry(false);
        groupAdapter.setJoinable(true);
        recyclerView.setAdapter(groupAdapter);
        // Both lists stop taking nested scroll events, so they scroll with the rest of the page.
        recyclerView.setNestedScrollingEnabled(false);

        doctorAdapter = new DoctorAdapter();
        rvDoctor.setAdapter(doctorAdapter);
        rvDoctor.setNestedScrollingEnabled(false);

        showLoading();
        // People types 2 and 4 are sent as 1 and every other value as 0. For example, a type of 3
        // sends 0.
        getPresenter().loadSymptomDiseases(diseaseId, (peopleType == 2 || peopleType == 4) ? 1 : 0);
    }

    public void showResult(final SymptomDiseaseModel symptomDisease) {
        final String diseaseName = symptomDisease.getDiseaseName();
        tvDisease.setText(diseaseName);

        StringBuilder sb = new StringBuilder();
        List<String> departmentIds = new ArrayList<>();
        // A null or empty department list leaves both the text and the id list empty. The doctor
        // request then carries no department ids.
        if (symptomDisease.getDepartmentInfoList() != null && symptomDisease.getDepartmentInfoList().size() > 0) {
            for (DepartmentModel department : symptomDisease.getDepartmentInfoList()) {
                if (sb.length() > 0) sb.append(",");
                sb.append(department.getDepartmentName());
                departmentIds.add(department.getId());
            }
        }
        tvDepartment.setText(sb);

        StringBuilder cpStringBuilder = new StringBuilder();
        if (symptomDisease.getInspectionProjectList() != null && symptomDisease.getInspectionProjectList().size() > 0) {
            for (CheckProjectModel model : symptomDisease.getInspectionProjectList()) {
                if (cpStringBuilder.length() > 0) cpStringBuilder.append(",");
                cpStringBuilder.append(model.getProjectName());
            }
        }

        // The altitude flag chooses which lead-in text opens the sentence.
        String doubt = getString(isAltitude ? R.string.altitude_doubt : R.string.doubt);
        String all = getString(R.string.show_guidance_result, doubt, diseaseName, sb, cpStringBuilder);
        SpannableString string = new SpannableString(all);

        // Span offsets follow the fixed text between the placeholders of show_guidance_result
        int start = doubt.length() + 2;
        // For example, a lead-in of 4 characters gives start 6, and a 3-character disease name
        // gives end 9.
        int end = start + diseaseName.length();

        // The disease name is colored and clickable. A tap opens GlossaryActivity with the disease
        // id, the name as title and the glossary HTML under the extra names that screen reads.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Router.newIntent(context)
                        .to(GlossaryActivity.class)
                        .putString("diseaseId", diseaseId)
                        .putString("title", diseaseName)
                        .putString("data", symptomDisease.getGlossary())
                        .launch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turning off the underline makes the link look like plain colored text.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Nine fixed characters separate the disease name from the department list. With end 9,
        // start becomes 18, and a department text "A,BC" of length 4 gives end 22.
        start = end + 9;
        end = start + sb.length();

        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Each department name gets its own clickable span. After each one, start moves past the
        // name and its comma. For "A" and "BC" from 18 this gives spans 18–19 and 20–22. After the
        // loop, end is the end of the last name, which is the same as the end of the whole
        // department text.
        if (symptomDisease.getDepartmentInfoList() != null && symptomDisease.getDepartmentInfoList().size() > 0) {
            for (final DepartmentModel model : symptomDisease.getDepartmentInfoList()) {
                end = start + model.getDepartmentName().length();
                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the doctor list for the tapped department, passing the department
                        // model.
                        DepartmentDoctorActivity.start(context, null, model);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                start = end + 1;
            }
        }

        // Three fixed characters separate the departments from the inspection list. With end 22,
        // start becomes 25, and a 5-character project list ends at 30. This part is only colored,
        // not clickable.
        start = end + 3;
        end = start + cpStringBuilder.length();

        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvResult.setText(string);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvResult.setMovementMethod(LinkMovementMethod.getInstance());

        groupAdapter.setItems(symptomDisease.getGroupInfoList());
        // The circle heading is hidden when the disease has no groups.
        tvCircle.setVisibility(groupAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

        // The city comes from the saved preference when one is set. Otherwise it comes from the
        // last known location, or from a default resource when no location is known.
        String cityId = SharedPrefs.getString(context, "cityId");

        // No saved city: derive it from the last known location
        if (StringUtils.isEmpty(cityId)) {
            AMapLocationClient aMapLocationClient = new AMapLocationClient(context);
            if (aMapLocationClient.getLastKnownLocation() != null) {
                if (StringUtils.isNotEmpty(aMapLocationClient.getLastKnownLocation().getAdCode())) {
                    // The first four digits of the area code are kept and "00" is added, so
                    // "123456" becomes "123400".
                    cityId = aMapLocationClient.getLastKnownLocation().getAdCode().substring(0, 4) + "00";
                } else {
                    // If a location is known but has no area code, the request is sent with a null
                    // cityId.
                    cityId = null;
                }
            } else {
                cityId = getString(R.string.default_city_id);
            }
        }

        // Only the first 20 doctors are requested. No further pages are loaded.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        params.put("departmentIdList", departmentIds);

        getPresenter().loadDoctors(params);
    }

    public void showDoctors(BasePageModel<DoctorModel> page) {
        doctorAdapter.setDoctors(page.getRecords());

        // The doctor heading is hidden when the page has no doctors.
        tvDoctor.setVisibility(doctorAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
