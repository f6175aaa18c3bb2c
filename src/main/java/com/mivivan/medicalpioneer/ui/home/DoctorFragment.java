/*
 * Shows the home doctor list for one city, with a banner, a grid of departments and a hospital
 * filter popup above it, and pages doctors through pull-to-refresh and load-more. The city id,
 * hospital id and page are shared fields. The city can change through the stored preference on
 * resume, the city picker result or a location fix, and each of these sets page to 1 and flags a
 * filter reload before calling loadData; the resume and picker paths also clear the hospital and
 * department choices. loadData asks the presenter for data, and results come back through
 * showDoctors, showDepartments, showHospitals and showBanners. Location lookup runs only when the
 * agreement preference is 1 and the location permissions are granted.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.helper.BannerImageLoader;
import com.mivivan.medicalpioneer.helper.JumpUtils;
import com.mivivan.medicalpioneer.model.BannerModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.adapter.DepartmentAdapter2;
import com.mivivan.medicalpioneer.ui.adapter.DoctorAdapter;
import com.mivivan.medicalpioneer.ui.adapter.HospitalFilterAdapter;
import com.mivivan.medicalpioneer.ui.common.ArticleActivity;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.home.presenter.DoctorPresenter;
import com.mivivan.medicalpioneer.ui.mine.MessageActivity;
import com.mivivan.medicalpioneer.ui.search.SearchActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the inherited srlRefresh, recyclerView, page, context and presenter; page holds the doctor
 * page that the next loadData requests.
 */
public class DoctorFragment extends BaseRefreshFragment<DoctorPresenter> {

    /**
     * Request code for the city picker; onActivityResult acts on it only together with RESULT_OK.
     */
    public static final int requestCodeSelectCity = 17;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.banner)
    Banner banner;

    HospitalFilterAdapter hospitalAdapter;
    DepartmentAdapter2 departmentAdapter;
    DoctorAdapter doctorAdapter;
    /**
     * When true, a page-1 load also refetches hospitals, departments and banners; loads of later
     * pages fetch doctors only.
     */
    private boolean needFilterReload;

    /**
     * Created on the first tap of the hospital filter and reused afterwards; hospitalAdapter stays
     * null until then.
     */
    PopupWindow hospitalPopup;

    /**
     * Current filters; a null hospitalId means no hospital filter, and departmentId follows grid
     * taps and the department broadcast.
     */
    private String cityId, hospitalId, departmentId;

    DepartmentReceiver departmentReceiver;

    AMapLocationClient locationClient;

    /**
     * Click positions index into this list, so it must keep the same order as the image URLs
     * handed to the banner.
     */
    List<BannerModel> banners;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor;
    }

    @Override
    public DoctorPresenter createPresenter() {
        return new DoctorPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adjustForStatusBar(rlNav);

        // Registered here and unregistered in onDestroy, so the receiver listens for the
        // fragment's whole lifetime, not only while it is visible.
        departmentReceiver = new DepartmentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CHANGE_DEPARTMENT");
        LocalBroadcastManager.getInstance(context).registerReceiver(departmentReceiver, filter);

        // Falls back to a fixed default city name and id when none is stored yet.
        String city = SharedPrefs.getString2(context, "city", "厦门市");
        tvCity.setText(city);
        cityId = SharedPrefs.getString2(context, "cityId", "350200");

        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        rvGrid.setLayoutManager(gridLayoutManager);
        departmentAdapter = new DepartmentAdapter2();
        rvGrid.setAdapter(departmentAdapter);
        rvGrid.setNestedScrollingEnabled(false);
        // Tapping the already chosen department clears the choice and the highlight, and tapping
        // another records it; either way that department's doctor screen opens, scoped to the
        // current hospital.
        departmentAdapter.setListener(position -> {
            DepartmentModel departmentModel = departmentAdapter.getItem(position);
            if (departmentModel.getId().equals(departmentId)) {
                departmentId = null;
                departmentAdapter.selectPosition(-1);
            } else {
                departmentId = departmentModel.getId();
            }

            DepartmentDoctorActivity.start(context, hospitalId, departmentModel);
        });

        // Starts with no images; showBanners later swaps in the URLs and restarts it.
        banner.setImageLoader(new BannerImageLoader());
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.start();
        banner.setOnBannerListener(position -> {
            BannerModel banner = banners.get(position);
            JumpUtils.jump(context, banner.getJumpPath());
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        doctorAdapter = new DoctorAdapter();
        recyclerView.setAdapter(doctorAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // First load uses page 1 with the reload flag, so departments, banners and doctors are
        // requested together; hospitals wait until the popup exists.
        showLoading();
        page = 1;
        needFilterReload = true;
        loadData();

        // Location is attempted only when the stored agreement value is 1; otherwise the stored or
        // default city stays in use.
        if (SharedPrefs.getInt2(context, "isAgreementValue") == 1) {
            requestLocationPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult and the location callback update cityId and the stored value together,
        // so a mismatch here means the stored city changed some other way; filters then reset and
        // page 1 reloads.
        String cityId_ = SharedPrefs.getString2(context, "cityId", "350200");
        if (!cityId_.equals(cityId)) {
            cityId = cityId_;
            tvCity.setText(SharedPrefs.getString2(context, "city", "厦门市"));

            hospitalId = null;
            if (hospitalAdapter != null) {
                // The adapter exists only after the hospital popup has been opened once.
                hospitalAdapter.setSelectedPosition(-1);
            }
            tvHospital.setText(R.string.hospital_filter);

            departmentId = null;
            departmentAdapter.selectPosition(-1);

            needFilterReload = true;
            page = 1;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initView; the location client, if one was started, is
        // released here as well.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(departmentReceiver);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // Example: a refresh with page 1 and the flag set fetches the filter data and the doctors,
        // while a load-more on page 3 fetches doctors only. Hospitals are refetched only once
        // hospitalAdapter exists, because showHospitals writes into it.
        if (needFilterReload && page == 1) {
            if (hospitalAdapter != null) {
                getPresenter().loadHospitals(cityId);
            }
            getPresenter().loadDepartments();
            getPresenter().loadBanners();
        }
        // Department is passed as null, so the doctor list is filtered by city and hospital only.
        getPresenter().loadDoctors(cityId, hospitalId, null, page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city and cityId extras are read only for this code with RESULT_OK; both are stored,
        // so the following onResume finds no mismatch and does not reload a second time.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeSelectCity) {
            String city = data.getStringExtra("city");
            cityId = data.getStringExtra("cityId");
            tvCity.setText(city);
            SharedPrefs.putString(context, "city", city);
            SharedPrefs.putString(context, "cityId", cityId);

            hospitalId = null;
            if (hospitalAdapter != null) {
                hospitalAdapter.setSelectedPosition(-1);
            }
            tvHospital.setText(R.string.hospital_filter);

            departmentId = null;
            departmentAdapter.selectPosition(-1);

            showLoading();

            needFilterReload = true;
            page = 1;
            loadData();
        }
    }

    public void showDepartments(List<DepartmentModel> models) {
        //部门最多显示9个
        List<DepartmentModel> showModels;
        // A null list becomes empty, so the grid then holds only the More entry. Example: 12
        // departments give the first 9 plus More, 10 cells that fill two rows of the 5-column
        // grid.
        if (models == null) {
            showModels = new ArrayList<>();
        } else {
            if (models.size() > 9) {
                showModels = models.subList(0, 9);
            } else {
                showModels = models;
            }
        }

        // The trailing More entry is built locally with only a name set.
        DepartmentModel departmentModel = new DepartmentModel();
        departmentModel.setDepartmentName(getString(R.string.more));
        showModels.add(departmentModel);
        departmentAdapter.setItems(showModels);
    }

    public void showDoctors(BasePageModel<DoctorModel> model) {
        // page still equals the page just requested: page 1 replaces the list and re-enables
        // load-more, and later pages append to it.
        if (page == 1) {
            doctorAdapter.setDoctors(model.getRecords());
            srlRefresh.finishRefresh();
            srlRefresh.setNoMoreData(false);
        } else {
            doctorAdapter.addDoctors(model.getRecords());
            srlRefresh.finishLoadMore();
        }
        // Advances page only while the server total exceeds the shown count. Example with pages of
        // 10 and a total of 25: after page 1, 25 > 10, so page becomes 2; once page 3 brings the
        // count to 25, no more data is flagged.
        if (model.getTotal() > doctorAdapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

    public void showHospitals(List<HospitalModel> models) {
        // A null result still yields the All entry.
        if (models == null) {
            models = new ArrayList<>();
        }
        // All goes first with only a name set, so picking it fails the isNotEmpty check on its id,
        // restores the default label and stores that id as hospitalId.
        HospitalModel hospitalModel = new HospitalModel();
        hospitalModel.setHospitalName(getString(R.string.all));
        models.add(0, hospitalModel);
        hospitalAdapter.setItems(models);
    }

    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        // RxPermissions emits true only when all three permissions are granted, and location
        // starts only then.
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startLocation();
                        }
                    }
                });
    }

    /**
     * Each call creates a new client; onDestroy releases whichever one is held last.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(location -> {
            // the city id is the area code with its last two digits set to "00"
            String newCityId = null;
            // Example: an area code of 123456 gives the city id 123400. An empty or missing area
            // code leaves newCityId null, and nothing changes.
            if (StringUtils.isNotEmpty(location.getAdCode())) {
                String adCode = location.getAdCode();
                newCityId = adCode.substring(0, 4) + "00";
            }

            // Only a different city triggers an update; hospital and department choices are kept,
            // and doctors reload from page 1 with the filter data.
            if (newCityId != null && !newCityId.equals(cityId)) {
                tvCity.setText(location.getCity());
                cityId = newCityId;
                // Stores the label that was just set from the location's city name.
                SharedPrefs.putString(context, "city", tvCity.getText().toString());
                SharedPrefs.putString(context, "cityId", cityId);

                page = 1;
                needFilterReload = true;
                loadData();
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Asks for one fix, the latest available, with address data so the area code and city name
        // are filled.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @OnClick(R.id.ll_city)
    public void selectCity() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        // The choice comes back in onActivityResult under requestCodeSelectCity.
        startActivityForResult(new Intent(context, SelectCityActivity.class), requestCodeSelectCity);
    }

    @OnClick(R.id.ll_hospital)
    public void selectHospital() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        // The popup and its adapter are built only on the first tap.
        if (hospitalPopup == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_hospital_filter, null);
            hospitalPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            RecyclerView rvList = contentView.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            hospitalAdapter = new HospitalFilterAdapter();
            rvList.setAdapter(hospitalAdapter);
            // A pick updates the label, stores the id, closes the popup and reloads doctors from
            // page 1; the department choice is left as it is.
            hospitalAdapter.setItemClickListener(position -> {
                HospitalModel hospitalModel = hospitalAdapter.getItem(position);
                if (StringUtils.isNotEmpty(hospitalModel.getId())) {
                    tvHospital.setText(hospitalModel.getHospitalName());
                } else {
                    tvHospital.setText(R.string.hospital_filter);
                }
                hospitalId = hospitalModel.getId();
                hospitalPopup.dismiss();

                showLoading();
                page = 1;
                loadData();
            });

            // The background drawable together with outside touch lets a tap outside the popup
            // dismiss it.
            hospitalPopup.setBackgroundDrawable(new ColorDrawable());
            hospitalPopup.setOutsideTouchable(true);
            hospitalPopup.setTouchable(true);
        }

        // An empty adapter means hospitals were never loaded into this popup, so they are fetched
        // now; after this, page-1 reloads refresh them through loadData.
        if (hospitalAdapter.getItemCount() == 0) {
            showLoading();
            getPresenter().loadHospitals(cityId);
        }

        // Drops down below the filter bar.
        hospitalPopup.showAsDropDown(llFilter);
    }

    @OnClick(R.id.iv_logo)
    public void aboutUs() {
        if (ClickGuard.isFastDoubleClick(R.id.iv_logo)) {
            return;
        }

        ArticleActivity.start(context, 5, getString(R.string.about_us));
    }

    @OnClick(R.id.tv_search)
    public void goSearch() {
        if (ClickGuard.isFastDoubleClick(R.id.tv_search)) {
            return;
        }

        // Search opens scoped to the current city and hospital; hospitalId may be null.
        SearchActivity.startWithCityAndHospital(context, cityId, hospitalId);
    }

    @OnClick(R.id.iv_message)
    public void message() {
        if (ClickGuard.isFastDoubleClick(R.id.iv_remind)) {
            return;
        }

        MessageActivity.start(context);
    }

    /**
     * This handler and the two that follow cast the host activity to MainActivity, so the fragment
     * must be hosted there.
     */
    @OnClick(R.id.tv_self)
    public void goGuidance() {
        if (ClickGuard.isFastDoubleClick(R.id.tv_self)) {
            return;
        }

        ((MainActivity) getActivity()).selectTab(2);
    }

    @OnClick(R.id.tv_recovery)
    public void goRecovery() {
        if (ClickGuard.isFastDoubleClick(R.id.tv_recovery)) {
            return;
        }

        ((MainActivity) getActivity()).selectTab(1);
    }

    @OnClick(R.id.tv_help)
    public void goHelp() {
        if (ClickGuard.isFastDoubleClick(R.id.tv_help)) {
            return;
        }

        ((MainActivity) getActivity()).selectTab(3);
    }

    @OnClick(R.id.tv_integral)
    public void goIntegralMall() {
        if (ClickGuard.isFastDoubleClick(R.id.tv_integral)) {
            return;
        }

        ArticleActivity.start(context, 5, getString(R.string.about_us));
    }

    /**
     * As an inner class it reaches the fragment's adapter and fields. It handles the local
     * broadcast that carries a Serializable department under data, adding it to the grid,
     * selecting it and opening its doctor screen.
     */
    class DepartmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_CHANGE_DEPARTMENT".equals(intent.getAction())) {
                DepartmentModel departmentModel = (DepartmentModel) intent.getSerializableExtra("data");
                if (departmentModel != null) {
                    departmentAdapter.addDepartment(departmentModel);
                    departmentId = departmentModel.getId();
                    DepartmentDoctorActivity.start(context, hospitalId, departmentModel);
                }
            }
        }
    }

    public void showBanners(List<BannerModel> bannerModels) {
        banners = bannerModels;
        List<String> images = new ArrayList<>();
        if (banners != null) {
            for (BannerModel banner : banners) {
                images.add(banner.getImageUrl());
            }
        }

        // Autoplay stops before the images are swapped, and start runs the banner again with the
        // new list; a null list shows no images.
        banner.stopAutoPlay();
        banner.setImages(images);
        banner.start();
    }
}
