/*
 * Supplies MyStepsActivity with a week of health data and one health article over the network.
 * Each method sends its service call through the API and scheduler transformers, binds it to the
 * activity's lifecycle and subscribes a ResultObserver. On success the observer casts the response
 * and forwards model.result to showWeekHealth or showHealthContent. On failure it calls showError.
 * Both outcomes finish with hideLoading.
 */
package com.mivivan.medicalpioneer.ui.health.presenter;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.ArticleModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.WeekHealthModel;
import com.mivivan.medicalpioneer.ui.health.MyStepsActivity;

public class StepsPresenter extends XPresent<MyStepsActivity>{

    /**
     * Passes 0 as the first argument to getOneWeekHealthData; SleepPresenter passes 1 to the same
     * call and gets the same model type back.
     */
    public void loadWeekSteps(String userId) {
        ApiServiceHolder.getService()
                .getOneWeekHealthData(0, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel t) {
                        // Unchecked cast from IModel; a response of another shape surfaces only
                        // when the view reads result.
                        handleResult((BaseModel<WeekHealthModel>) t);
                    }

                    @Override
                    protected void onError(NetError error) {
                        StepsPresenter.this.getV().showError(error);
                        StepsPresenter.this.getV().hideLoading();
                    }

                    public void handleResult(BaseModel<WeekHealthModel> model) {
                        StepsPresenter.this.getV().showWeekHealth(model.result);
                        StepsPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * Requests getNoticeDetails(1), which returns one ArticleModel; it goes to showHealthContent.
     */
    public void loadStepArticles() {
        ApiServiceHolder.getService()
                .getNoticeDetails(1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel t) {
                        handleResult((BaseModel<ArticleModel>) t);
                    }

                    @Override
                    protected void onError(NetError error) {
                        // hideLoading runs after showError so the indicator does not stay on after
                        // a failed request.
                        StepsPresenter.this.getV().showError(error);
                        StepsPresenter.this.getV().hideLoading();
                    }

                    public void handleResult(BaseModel<ArticleModel> model) {
                        StepsPresenter.this.getV().showHealthContent(model.result);
                        StepsPresenter.this.getV().hideLoading();
                    }
                });
    }
}
