/*
 * Lists recommended doctors filtered by a city and an optional hospital, loading them page by page
 * through the presenter, which calls back into showDoctors and showHospitals. initViews reads the
 * saved city and requests page 1; a city picked in SelectCityActivity comes back through
 * onActivityResult, which clears the hospital filter and refreshes. The hospital popup loads the
 * current city's hospitals on demand and restarts paging when one is chosen. The inherited page
 * field is the shared cursor: reset to 1 for a fresh list and incremented by showDoctors while
 * more records remain.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.adapter.DoctorAdapter;
import com.mivivan.medicalpioneer.ui.adapter.HospitalFilterAdapter;
import com.mivivan.medicalpioneer.ui.home.presenter.RecommendDoctorPresenter;

import java.util.List;

/**
 * 推荐医生界面
 */
public class RecommendDoctorActivity extends BaseReturnRefreshActivity {

    /**
     * Matched in onActivityResult to recognise the city picker's result.
     */
    public static final int REQUEST_SELECT_CITY = 18;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;

    DoctorAdapter doctorAdapter;
    HospitalFilterAdapter hospitalAdapter;
    PopupWindow hospitalPopup;
    private String cityId;
    private String hospitalId;

    @Override
    public Object providePresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_doctor;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecommendDoctorActivity.class));
    }

    public RecommendDoctorPresenter createPresenter() {
        return new RecommendDoctorPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showTitle(R.string.doctor_recommend);

        // Saved city name and id fall back to fixed defaults when nothing has been stored.
        String city = SharedPrefs.getString(context, "city", "\u53a6\u95e8\u5e02");
        tvCity.setText(city);
        cityId = SharedPrefs.getString(context, "cityId", "350200");

        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        doctorAdapter = new DoctorAdapter();
        recyclerView.setAdapter(doctorAdapter);

        showLoading();
        // page always holds the next page to request, starting at 1.
        page = 1;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply carries the city extras, so other results leave the filters
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_CITY) {
                String city = data.getStringExtra("city");
                cityId = data.getStringExtra("cityId");
                tvCity.setText(city);
                // A hospital from the previous city no longer applies, so the filter and cached
                // hospital list are cleared; the empty adapter makes the next popup open reload
                // for the new cityId.
                hospitalId = null;
                if (hospitalAdapter != null) {
                    hospitalAdapter.setSelectedPosition(-1);
                    hospitalAdapter.setItems(null);
                }
                tvHospital.setText(R.string.hospital_filter);
                showLoading();
                srlRefresh.autoRefresh();
            }
        }
    }

    @OnClick(R.id.ll_city)
    public void selectCity() {
        startActivityForResult(new Intent(context, SelectCityActivity.class), REQUEST_SELECT_CITY);
    }

    @OnClick(R.id.ll_hospital)
    public void selectHospital() {
        // The popup and its adapter are built on first open and reused afterwards.
        if (hospitalPopup == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_hospital_filter, null);
            hospitalPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            RecyclerView hospitalList = (RecyclerView) view.findViewById(R.id.rv_list);
            hospitalList.setLayoutManager(new LinearLayoutManager(context));
            hospitalAdapter = new HospitalFilterAdapter();
            hospitalList.setAdapter(hospitalAdapter);
            // Choosing a hospital restarts at page 1 so showDoctors replaces the list instead of
            // appending.
            hospitalAdapter.setItemClickListener(position -> {
                HospitalModel hospital = (HospitalModel) hospitalAdapter.getItem(position);
                tvHospital.setText(hospital.getHospitalName());
                hospitalId = hospital.getId();
                hospitalPopup.dismiss();
                showLoading();
                page = 1;
                loadData();
            });

            // A background is set together with outside touchability so taps outside the popup can
            // dismiss it.
            hospitalPopup.setBackgroundDrawable(new ColorDrawable());
            hospitalPopup.setOutsideTouchable(true);
            hospitalPopup.setTouchable(true);
        }

        // Hospitals are fetched only while the list is empty, i.e. on first open or after a city
        // change; the result arrives through showHospitals.
        if (hospitalAdapter.getItemCount() == 0) {
            showLoading();
            ((RecommendDoctorPresenter) getPresenter()).loadRecommendHospitals(cityId);
        }

        hospitalPopup.showAsDropDown(llFilter);
    }

    @Override
    protected void loadData() {
        ((RecommendDoctorPresenter) getPresenter()).loadRecommendDoctors(cityId, hospitalId, page);
    }

    public void showDoctors(BasePageModel<DoctorModel> model) {
        // Page 1 replaces the list and reopens load-more; later pages append and end the load-more
        // animation.
        if (page == 1) {
            doctorAdapter.setDoctors(model.getRecords());
            srlRefresh.finishRefresh();
            srlRefresh.setNoMoreData(false);
        } else {
            doctorAdapter.addDoctors(model.getRecords());
            srlRefresh.finishLoadMore();
        }

        // Another page is queued only while the server total exceeds what is loaded. For example,
        // total 25 with 20 loaded sets the next page to 2; with 25 loaded, paging stops.
        if (model.getTotal() > doctorAdapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

    /**
     * Fills the popup adapter, which selectHospital creates before it requests hospitals.
     */
    public void showHospitals(List<HospitalModel> hospitals) {
        hospitalAdapter.setItems(hospitals);
    }
}
