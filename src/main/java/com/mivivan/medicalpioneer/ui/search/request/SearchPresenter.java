/*
 * Issues the search screen's requests: hot keywords for the search box, three kinds of paged
 * doctor queries, and a summary count for a given type. Each call takes the service from
 * ApiServiceHolder, applies the API and scheduler transformers, binds to the view's lifecycle, and
 * forwards the result to a matching show method on SearchActivity. All three doctor queries feed
 * the same showDoctors method, so the callback alone does not tell the screen which query produced
 * a page. Apart from the keyword request, every outcome, success or error, ends with hideLoading.
 */
package com.mivivan.medicalpioneer.ui.search.request;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.TotalDataModel;
import com.mivivan.medicalpioneer.ui.search.SearchActivity;

import java.util.List;

/**
 * Presenter for the doctor search screen; every paged request here asks for 20 items per page, and
 * results go to the attached SearchActivity through getV().
 */
public class SearchPresenter extends XPresent<SearchActivity> {

    /**
     * 加载搜索框提示词
     */
    public void loadSuggestions() {
        // Neither branch calls hideLoading or showError, so a failed keyword load leaves the
        // screen unchanged.
        ApiServiceHolder.getService()
                .getHomeKeywords()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<String>>>() {
                    @Override
                    public void handleResult(BaseModel<List<String>> model) {
                        getV().showHotKeywords(model.result);
                    }

                    @Override
                    protected void handleError(NetError error) {
                        // failures are ignored here
                    }
                });
    }

    /**
     * 按疾病搜索
     */
    public void searchDoctorsByDisease(String disease, String slat, String slng, int page) {
        // Sends the disease, both coordinates, the page number and a page size of 20 to
        // searchDoctorsByKeyword.
        ApiServiceHolder.getService()
                .searchDoctorsByKeyword(disease, slat, slng, page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<DoctorModel>>>() {
                    @Override
                    public void handleResult(BaseModel<BasePageModel<DoctorModel>> response) {
                        getV().showDoctors(response.result);
                        getV().hideLoading();
                    }

                    // The error goes to the view first and hideLoading runs afterwards, so the
                    // loading indicator clears whichever branch runs.
                    @Override
                    protected void handleError(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }
                });
    }

    /**
     * 按照搜索词搜索
     */
    public void searchDoctorsByName(String keyword, String slat, int page) {
        // Goes through getDoctorsByDisease with the keyword and slat but no slng, again 20 per
        // page.
        ApiServiceHolder.getService()
                .getDoctorsByDisease(keyword, slat, page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<DoctorModel>>>() {
                    @Override
                    public void handleResult(BaseModel<BasePageModel<DoctorModel>> response) {
                        getV().showDoctors(response.result);
                        getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }
                });
    }

    /**
     * 加载本地医生
     */
    public void loadDoctorsByArea(String slat, String slng, int page) {
        // Takes no search term: the result depends only on slat, slng and the page, sent to
        // getDoctorsByDepartment with 20 per page.
        ApiServiceHolder.getService()
                .getDoctorsByDepartment(slat, slng, page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<DoctorModel>>>() {
                    @Override
                    public void handleResult(BaseModel<BasePageModel<DoctorModel>> response) {
                        getV().showDoctors(response.result);
                        getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }
                });
    }

    /**
     * 加载模块总数数据
     */
    public void loadTotalData(String type) {
        // Not paged; the type string is passed unchanged, and the single TotalDataModel in the
        // response goes to showStatistics.
        ApiServiceHolder.getService()
                .getHomeDataSummary(type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<TotalDataModel>>() {
                    @Override
                    public void handleResult(BaseModel<TotalDataModel> response) {
                        getV().showStatistics(response.result);
                        getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }
                });
    }
}
