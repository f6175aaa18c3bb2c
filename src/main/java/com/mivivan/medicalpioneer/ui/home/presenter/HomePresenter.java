/*
 * Serves HomeFragment with five separate requests: search hint words, banners, home data for a
 * city and customer, the user's info, and submitting a health record. Each request runs through
 * XApi's API transformer, its scheduler and the fragment's lifecycle binding before a
 * ResultObserver reports to the view. The hint and banner loads fail silently and never touch the
 * loading indicator. The other three show errors and hide the indicator. Home data is the only
 * load that also clears its content on failure. No state is shared, so the calls can run in any
 * order.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BannerModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.HomeModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.home.HomeFragment;

import java.util.List;
import java.util.Map;

public class HomePresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<HomeFragment> {
    public void loadSearchHints() {
        // The keyword list goes straight to showHotSearchWords, and neither path touches the
        // loading indicator.
        ApiServiceHolder.getService().getHomeKeywords()
                .compose(XApi.<BaseModel<List<String>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<String>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<String>>>() {
                    // A failure is silent, so any hint words already shown stay as they were.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void handleResult(BaseModel<List<String>> result) {
                        getV().showHotSearchWords(result.result);
                    }
                });
    }

    public void loadBanners() {
        ApiServiceHolder.getService().getBanners()
                .compose(XApi.<BaseModel<List<BannerModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<BannerModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<BannerModel>>>() {
                    // This fails silently in the same way as loadSearchHints, so the banners
                    // already shown are kept.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void handleResult(BaseModel<List<BannerModel>> result) {
                        getV().showBanners(result.result);
                    }
                });
    }

    public void loadHomeData(String city, String customerId) {
        // city and customerId are forwarded to getHomeData unchanged.
        ApiServiceHolder.getService().getHomeData(city, customerId)
                .compose(XApi.<BaseModel<HomeModel>>getApiTransformer())
                .compose(XApi.<BaseModel<HomeModel>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<HomeModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error is shown first, and then showHomeData receives a null cast to
                        // HomeModel. The cast decides which showHomeData the null reaches if more
                        // than one overload takes a reference.
                        getV().showError(error);
                        // clear the home content on failure
                        getV().showHomeData((HomeModel)null);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<HomeModel> result) {
                        // showHomeData already receives null on the failure path, so it has to
                        // cope with an empty value as well as real data.
                        getV().showHomeData(result.result);
                        getV().hideLoading();
                    }
                });
    }

    public void loadUserInfo() {
        // This takes no arguments; the returned user record goes whole to showUserInfo.
        ApiServiceHolder.getService().getUserInfo()
                .compose(XApi.<BaseModel<UserModel>>getApiTransformer())
                .compose(XApi.<BaseModel<UserModel>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<UserModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<UserModel> result) {
                        getV().showUserInfo(result.result);
                        getV().hideLoading();
                    }
                });
    }

    /**
     * Failures are shown to the view; success only hides the loading indicator.
     */
    public void submitRecord(Map<String, Object> params) {
        // params goes to addHealthData unchanged, so the caller supplies every field of the
        // record.
        ApiServiceHolder.getService().addHealthData(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error is shown so the user knows the record was not stored.
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        // result is not read, so any data the server returns for the new record is
                        // discarded here.
                        getV().hideLoading();
                    }
                });
    }
}
