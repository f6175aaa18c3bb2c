/*
 * Lists the doctors of one department in one hospital, page by page, with pull-to-refresh off and
 * load-more on. initView reads the city from shared preferences, using a fixed fallback, and reads
 * the hospital id and department from the intent, then requests page 1. showDoctors takes each
 * page and decides whether another one exists. pageNo is the cursor shared between loadData and
 * showDoctors.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.ui.adapter.DoctorAdapter;
import com.mivivan.medicalpioneer.ui.home.presenter.DepartmentDoctorPresenter;

public class DepartmentDoctorActivity extends BaseReturnRefreshActivity {

    private String cityId, hospitalId;

    private DepartmentModel department;

    /**
     * Next page to request. It starts at 1 and only advances in showDoctors while records remain.
     */
    private int pageNo;

    DoctorAdapter doctorAdapter;

    @Override
    public Object createPresenter() {
        return createDepartmentDoctorPresenter();
    }

    public static void start(Context context, String hospitalId, DepartmentModel model) {
        Intent i = new Intent(context, DepartmentDoctorActivity.class);
        i.putExtra("hospitalId", hospitalId);
        i.putExtra("data", model);
        context.startActivity(i);
    }

    public DepartmentDoctorPresenter createDepartmentDoctorPresenter() {
        return new DepartmentDoctorPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        cityId = SharedPrefs.getStringOrDefault(context, "cityId", "350200");
        hospitalId = getIntent().getStringExtra("hospitalId");
        // The "data" extra must be the DepartmentModel put there by start, because the title and
        // the department id both come from it.
        department = (DepartmentModel) getIntent().getSerializableExtra("data");
        showTitle(department.getDepartmentName());
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        doctorAdapter = new DoctorAdapter();
        recyclerView.setAdapter(doctorAdapter);
        showLoading();
        pageNo = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        ((DepartmentDoctorPresenter) getPresenter()).searchDoctors(cityId, hospitalId, department.getId(), pageNo);
    }

    public void showDoctors(BasePageModel<DoctorModel> model) {
        // Page 1 replaces the list and later pages append. Example: with a total of 25 and 10
        // records per page, the counts go 10, 20, 25 and pageNo goes 2, then 3. After that,
        // no-more-data is set because 25 is not greater than 25.
        if (pageNo == 1) {
            doctorAdapter.setDoctors(model.getRecords());
            srlRefresh.finishRefresh();
        } else {
            doctorAdapter.addDoctors(model.getRecords());
            srlRefresh.finishLoadMore();
        }
        if (model.getTotal() > doctorAdapter.getItemCount()) {
            pageNo++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_department_doctor;
    }
}
