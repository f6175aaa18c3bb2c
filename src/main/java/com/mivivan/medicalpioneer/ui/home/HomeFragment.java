/*
 * Drives the home screen: setup binds the city label, hot-search list, banner carousel, post list
 * and the step, period and sleep cards, then asks HomePresenter for search hints, banners and home
 * data for the current cityId and stored user id. The public show methods fill the views from
 * those results, and showHomeData also ends the pull-to-refresh. cityId starts from SharedPrefs
 * and is replaced by a one-shot location fix or by a city picked in SelectCityActivity; each
 * change is saved back and triggers a reload. Health figures go to the presenter whenever the
 * fragment pauses or a local sleep-change broadcast arrives.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseFragment;
import com.mivivan.medicalpioneer.helper.BannerImageLoader;
import com.mivivan.medicalpioneer.helper.JumpUtils;
import com.mivivan.medicalpioneer.model.BannerModel;
import com.mivivan.medicalpioneer.model.HomeModel;
import com.mivivan.medicalpioneer.model.PeriodModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.adapter.HotSearchAdapter;
import com.mivivan.medicalpioneer.ui.adapter.PostAdapter;
import com.mivivan.medicalpioneer.ui.health.BiorhythmCycleActivity;
import com.mivivan.medicalpioneer.ui.health.MySleepActivity;
import com.mivivan.medicalpioneer.ui.health.MyStepsActivity;
import com.mivivan.medicalpioneer.ui.health.SettingPeriodActivity;
import com.mivivan.medicalpioneer.ui.home.presenter.HomePresenter;
import com.mivivan.medicalpioneer.ui.search.SearchActivity;
import com.mivivan.medicalpioneer.widget.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment<HomePresenter> {
    /**
     * Request code matched in onActivityResult to recognise the city picker's reply.
     */
    public static final int REQUEST_SELECT_CITY = 17;
    /**
     * Message code for the refresh tick; RefreshTickCallback reschedules itself on this value.
     */
    private static final int INITIAL_STATE = 0;
    /**
     * Region code sent to loadHomeData; kept in step with the "cityId" SharedPrefs entry.
     */
    String cityId;
    AMapLocationClient locationClient;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    HotSearchAdapter hotSearchAdapter;
    @BindView(R.id.banner)
    Banner banner;
    List<BannerModel> banners;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.cp_step_progress)
    CircleProgress cpStepProgress;
    @BindView(R.id.tv_step_info)
    TextView tvStepInfo;
    @BindView(R.id.ll_period)
    LinearLayout llPeriod;
    @BindView(R.id.cp_period_progress)
    CircleProgress cpPeriodProgress;
    @BindView(R.id.tv_period_status)
    TextView tvPeriodStatus;
    @BindView(R.id.tv_period_info)
    TextView tvPeriodInfo;
    @BindView(R.id.ll_sleep)
    LinearLayout llSleep;
    @BindView(R.id.cp_sleep_progress)
    CircleProgress cpSleepProgress;
    @BindView(R.id.tv_sleep_info)
    TextView tvSleepInfo;
    @BindView(R.id.rv_post)
    RecyclerView rvPost;
    PostAdapter postAdapter;
    HomeModel homeModel;
    ServiceConnection serviceConnection;
    SleepChangeReceiver sleepReceiver;
    /**
     * Pull-to-refresh reruns the same three presenter loads as the first load.
     */
    OnRefreshListener refreshListener = refreshLayout -> refreshData();
    /**
     * Delay in milliseconds between refresh-tick messages.
     */
    private long refreshInterval = 5000L;
    /**
     * Last step count parsed from home data; read by updateStepProgress and uploadHealthData.
     */
    private int stepCount;
    private Handler handler = new Handler(new RefreshTickCallback());

    /**
     * Delegates to newPresenter, which a subclass can override to supply another presenter.
     */
    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adjustForStatusBar(rlNav);

        // Falls back to fixed defaults until a location fix or a city choice has been saved.
        String city = SharedPrefs.getString(context, "city", "厦门市");
        tvCity.setText(city);
        cityId = SharedPrefs.getString(context, "cityId", "350200");
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setEnableLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotSearch.setLayoutManager(layoutManager);
        hotSearchAdapter = new HotSearchAdapter();
        rvHotSearch.setAdapter(hotSearchAdapter);

        banner.setImageLoader(new BannerImageLoader());
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.start();
        // The click position indexes the banners list stored by showBanners, so that list must
        // match the images shown.
        banner.setOnBannerListener(position -> {
            BannerModel banner = banners.get(position);
            JumpUtils.jump(context, banner.getJumpPath());
        });

        rvPost.setLayoutManager(new LinearLayoutManager(context));
        postAdapter = new PostAdapter();
        rvPost.setAdapter(postAdapter);
        // Turning off nested scrolling lets the post list scroll with its outer container instead
        // of on its own.
        rvPost.setNestedScrollingEnabled(false);

        sleepReceiver = new SleepChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SLEEP_CHANGE");
        // Registered with the local broadcast manager; onDestroy unregisters the same receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(sleepReceiver, filter);

        // The permission request is asynchronous, so the load below runs at once with the stored
        // cityId and the location callback reloads later with a fresh one.
        requestLocationPermission();
        loadSleepData();
        showLoading();
        refreshData();
    }

    /**
     * RxPermissions emits one value, true only when both location permissions are granted;
     * otherwise a toast is shown and the stored city stays in use.
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startLocation();
                        } else {
                            toast(getString(R.string.update_fail_no_location_permission));
                        }
                    }
                });
    }

    private void startLocation() {
        locationClient = new AMapLocationClient(context);
        // Derives a city-level code by keeping the first four characters of adCode and appending
        // "00", so "123456" becomes "123400"; adCode needs at least four characters. The label and
        // SharedPrefs change only when that code differs from the current one, but data is
        // reloaded on every callback.
        locationClient.setLocationListener(location -> {
            String newCityId = null;
            if (StringUtils.isNotEmpty(location.getAdCode())) {
                newCityId = location.getAdCode().substring(0, 4) + "00";
            }
            if (newCityId != null && !newCityId.equals(cityId)) {
                tvCity.setText(location.getCity());
                cityId = newCityId;
                SharedPrefs.putString(context, "city", tvCity.getText().toString());
                SharedPrefs.putString(context, "cityId", cityId);
            }
            showLoading();
            refreshData();
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // One fix, the latest available, with address data so adCode and city are filled in.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    private void loadSleepData() {
        // User info is requested only when a user id is stored; the sleep card below is filled
        // from SharedPrefs either way.
        if (SharedPrefs.getString(context, "id") != null) {
            getPresenter().loadUserInfo();
        } else {
            placeholder();
        }

        // Stored as an int and widened to float for the formatted label and the progress ring,
        // with 0 when nothing is stored.
        float sleepingTime = SharedPrefs.getInt(context, "sleepingTime", 0);
        tvSleepInfo.setText(getString(R.string.how_many_hours, sleepingTime));
        cpSleepProgress.setValue(sleepingTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause sends the current health figures to the presenter.
        uploadHealthData();
    }

    @Override
    public void onDestroy() {
        if (serviceConnection != null && getActivity() != null) {
            getActivity().unbindService(serviceConnection);
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(sleepReceiver);
        super.onDestroy();
    }

    /**
     * Sleep figures come from SharedPrefs with 0 as default, while the step count is the in-memory
     * value last set by showHomeData.
     */
    private void uploadHealthData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(context, "id"));
        params.put("stepCount", stepCount);
        params.put("sleepingTime", SharedPrefs.getInt(context, "sleepingTime", 0));
        params.put("lightSleepDuration", SharedPrefs.getInt(context, "lightSleepDuration", 0));
        params.put("deepSleepDuration", SharedPrefs.getInt(context, "deepSleepDuration", 0));
        getPresenter().submitRecord(params);
    }

    private void updateStepProgress() {
        int stepCount = this.stepCount;
        //没有达到目标时最大刻度为目标，达到目标后可以超过最大刻度继续走
        int maxCount = stepCount > 6000 ? stepCount : 6000;
        cpStepProgress.setMaxValue(maxCount);
        cpStepProgress.setValue(stepCount);
        tvStepInfo.setText(getString(R.string.show_step, stepCount));
    }

    public void showUserInfo(UserModel user) {
        // When the sex field equals "2", the step card is hidden and the period card shown; any
        // other value leaves the layout unchanged.
        if ("2".equals(user.getSex())) {
            llStep.setVisibility(View.GONE);
            llPeriod.setVisibility(View.VISIBLE);
        } else {
            placeholder();
        }
    }

    private void placeholder() {
        // Intentionally empty.
    }

    private void refreshData() {
        getPresenter().loadSearchHints();
        getPresenter().loadBanners();
        // The three loads are started together; only the home-data result ends the refresh
        // spinner, in showHomeData.
        getPresenter().loadHomeData(cityId, SharedPrefs.getString(context, "id"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the city request is handled; the chosen city is saved and the
        // screen reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_CITY) {
            String city = data.getStringExtra("city");
            cityId = data.getStringExtra("cityId");
            tvCity.setText(city);
            SharedPrefs.putString(context, "city", city);
            SharedPrefs.putString(context, "cityId", cityId);
            showLoading();
            refreshData();
        }
    }

    @OnClick(R.id.tv_city)
    public void selectCity() {
        Intent intent = new Intent(context, SelectCityActivity.class);
        startActivityForResult(intent, REQUEST_SELECT_CITY);
    }

    @OnClick(R.id.tv_search)
    public void goSearch() {
        SearchActivity.start(context);
    }

    @OnClick(R.id.ll_step)
    public void step() {
        MyStepsActivity.start(context);
    }

    @OnClick(R.id.ll_period)
    public void period() {
        // Without period data in the last home result, the period card opens the settings screen
        // instead of the cycle screen.
        if (homeModel == null || homeModel.getPhysiologic() == null) {
            SettingPeriodActivity.start(context);
        } else {
            BiorhythmCycleActivity.start(context);
        }
    }

    @OnClick(R.id.ll_sleep)
    public void sleep() {
        MySleepActivity.start(context);
    }

    public void showHotSearchWords(List<String> words) {
        hotSearchAdapter.setItems(words);
    }

    /**
     * A null list clears the carousel. Auto-play is stopped before the images are swapped and
     * restarted by start().
     */
    public void showBanners(List<BannerModel> banners) {
        this.banners = banners;
        List<String> images = new ArrayList<>();
        if (this.banners != null) {
            for (BannerModel model : this.banners) {
                images.add(model.getImageUrl());
            }
        }
        banner.stopAutoPlay();
        banner.setImages(images);
        banner.start();
    }

    public void showHomeData(HomeModel homeModel) {
        this.homeModel = homeModel;
        if (homeModel != null) {
            postAdapter.setPosts(homeModel.getPublishInfoVoList());
            // getStepCount must hold a decimal integer string; otherwise parseInt throws
            // NumberFormatException.
            stepCount = Integer.parseInt(homeModel.getStepCount());
            updateStepProgress();

            PeriodModel period = homeModel.getPhysiologic();
            // Each period field is applied only when present and non-empty, so missing values keep
            // what the views already show.
            if (period != null) {
                if (period.getPhysiologicExtent() != null) {
                    cpPeriodProgress.setValue(period.getPhysiologicExtent().intValue());
                }
                String nextDate = period.nextPeriodDate();
                if (StringUtils.isNotEmpty(nextDate)) {
                    cpPeriodProgress.setUnit(nextDate);
                }
                String showName = period.showPeriod();
                if (StringUtils.isNotEmpty(showName)) {
                    tvPeriodStatus.setText(showName);
                }
                String showDay = period.showDay();
                if (StringUtils.isNotEmpty(showDay)) {
                    tvPeriodInfo.setText(showDay);
                }

                period.setProgressData(cpPeriodProgress);
            }
        }
        // Runs even when homeModel is null, so the pull-to-refresh spinner always stops.
        srlRefresh.finishRefresh();
    }


    /**
     * Listens for the local "ACTION_SLEEP_CHANGE" broadcast and re-uploads health data when it
     * arrives.
     */
    class SleepChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_SLEEP_CHANGE".equals(intent.getAction())) {
                uploadHealthData();
            }
        }
    }


    /**
     * Each INITIAL_STATE message posts another one refreshInterval milliseconds later, so once a
     * first message is sent the tick repeats every 5000 ms. Returning false also passes the
     * message on to the Handler's own handleMessage.
     */
    class RefreshTickCallback implements Handler.Callback {


        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case INITIAL_STATE:
                    handler.sendEmptyMessageDelayed(INITIAL_STATE, refreshInterval);
                    break;
            }
            return false;
        }
    }

}
