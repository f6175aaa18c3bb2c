/*
 * A two-pane picker with hospitals of a region on the left and their departments on the right.
 * Choosing a department returns it with its hospital's id attached. initView reads the city id and
 * loads the hospitals. showHospitals fills the left pane and, if there is at least one hospital,
 * loads the departments of the adapter's selected hospital. Tapping a hospital reloads the
 * departments, and showDepartments replaces the right pane.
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
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.adapter.DepartmentAdapter;
import com.mivivan.medicalpioneer.ui.adapter.HospitalMenuAdapter;
import com.mivivan.medicalpioneer.ui.search.request.SelectHospitalPresenter;

import java.util.List;

public class SelectHospitalActivity extends BaseReturnActivity {
    @BindView(R.id.rv_left) RecyclerView rvLeft;
    @BindView(R.id.rv_right) RecyclerView rvRight;

    HospitalMenuAdapter hospitalAdapter;
    DepartmentAdapter departmentAdapter;

    @Override
    public SelectHospitalPresenter createPresenter() {
        return new SelectHospitalPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.search_by_hospital);
        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        hospitalAdapter = new HospitalMenuAdapter();
        rvLeft.setAdapter(hospitalAdapter);
        // Each tap on a hospital sends a new department request for that hospital's id.
        hospitalAdapter.setListener(position -> {
            HospitalModel hospital = hospitalAdapter.getItem(position);
            showLoading();
            ((SelectHospitalPresenter) getPresenter()).loadDepartmentsOfHospital(hospital.getId());
        });
        // Department chips wrap into rows, and canScrollVertically returning false keeps the list
        // from scrolling by itself.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRight.setLayoutManager(layoutManager);
        departmentAdapter = new DepartmentAdapter();
        rvRight.setAdapter(departmentAdapter);
        departmentAdapter.setListener(position -> {
            DepartmentModel department = departmentAdapter.getItem(position);
            // The hospital id is taken from the left adapter's selected model and written onto the
            // department before it goes back as the "data" extra.
            department.setHospitalId(hospitalAdapter.getSelectedModel().getId());
            Intent intent = new Intent();
            intent.putExtra("data", department);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        // The city id comes from the "cityId" preference and falls back to the fixed default when
        // it is not set.
        String cityId = SharedPrefs.getStringOrDefault(context, "cityId", "350200");
        showLoading();
        ((SelectHospitalPresenter) getPresenter()).loadHospitalsByRegion(cityId);
    }

    public void showHospitals(List<HospitalModel> hospitals) {
        hospitalAdapter.setItems(hospitals);
        // With no hospitals, no department request is sent and the right pane keeps whatever it
        // already shows.
        if (hospitalAdapter.getItemCount() > 0) {
            showLoading();
            ((SelectHospitalPresenter) getPresenter()).loadDepartmentsOfHospital(hospitalAdapter.getSelectedModel().getId());
        }
    }

    public void showDepartments(List<DepartmentModel> departments) {
        // Replaces the department chips with the list from the latest request.
        departmentAdapter.setItems(departments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_hospital;
    }
}
