/*
 * A two-pane picker with departments on the left and disease tags on the right; choosing a disease
 * returns it to the caller. initView requests the departments. showDepartments adds a "common
 * diseases" entry with no id at the front, then loads the common diseases. Tapping a department
 * loads its diseases, or the common ones for the entry with no id, and showDiseases fills the
 * right pane. showLoading is called before each presenter request.
 */
package com.mivivan.medicalpioneer.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.ui.adapter.DiseaseTagAdapter;
import com.mivivan.medicalpioneer.ui.adapter.DepartmentMenuAdapter;
import com.mivivan.medicalpioneer.ui.search.request.SelectDiseasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectDiseaseActivity extends BaseReturnActivity {
    @BindView(R.id.rv_left) RecyclerView rvLeft;
    @BindView(R.id.rv_right) RecyclerView rvRight;

    DepartmentMenuAdapter departmentAdapter;
    DiseaseTagAdapter diseaseAdapter;

    @Override
    public SelectDiseasePresenter createPresenter() {
        return new SelectDiseasePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.search_by_disease);
        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        departmentAdapter = new DepartmentMenuAdapter();
        rvLeft.setAdapter(departmentAdapter);
        departmentAdapter.setListener(position -> {
            DepartmentModel department = departmentAdapter.getItem(position);
            showLoading();
            // The leading entry without an id stands for the common diseases
            if (StringUtils.isEmpty(department.getId())) {
                ((SelectDiseasePresenter) getPresenter()).loadDiseases();
            } else {
                ((SelectDiseasePresenter) getPresenter()).loadDiseasesOfDepartment(department.getId());
            }
        });
        // Unlike the search history chips, the disease tags wrap into rows and the list scrolls
        // vertically by itself.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rvRight.setLayoutManager(layoutManager);
        diseaseAdapter = new DiseaseTagAdapter();
        rvRight.setAdapter(diseaseAdapter);
        // The chosen disease goes back as the "data" extra with RESULT_OK. putExtra only accepts
        // such an object if DiseaseModel is Parcelable or Serializable.
        diseaseAdapter.setListener(position -> {
            DiseaseModel disease = diseaseAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("data", disease);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        showLoading();
        ((SelectDiseasePresenter) getPresenter()).loadDepartments();
    }

    /**
     * A null list is replaced with an empty one so the common entry still appears. The list passed
     * in is changed in place: [Cardiology, Neurology] becomes [Common, Cardiology, Neurology].
     */
    public void showDepartments(List<DepartmentModel> departments) {
        DepartmentModel all = new DepartmentModel();
        all.setDepartmentName(getString(R.string.common_disease));
        if (departments == null) {
            departments = new ArrayList<>();
        }
        departments.add(0, all);
        departmentAdapter.setItems(departments);
        // Common diseases fill the right pane at first, matching the entry just placed at the
        // front.
        showLoading();
        ((SelectDiseasePresenter) getPresenter()).loadDiseases();
    }

    public void showDiseases(List<DiseaseModel> diseases) {
        // Replaces all tags with the list from the latest request, whichever department that was
        // for.
        diseaseAdapter.setItems(diseases);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_disease;
    }
}
