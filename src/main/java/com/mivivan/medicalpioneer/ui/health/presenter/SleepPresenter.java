/*
 * Loads the two things MySleepActivity shows: a week of health data and one health article. Both
 * methods build the same chain: service call, API transformer, scheduler transformer, lifecycle
 * binding to the view, then a ResultObserver that casts the response and forwards model.result to
 * the view. Errors go to showError, and both success and failure end in hideLoading.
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
import com.mivivan.medicalpioneer.ui.health.MySleepActivity;

public class SleepPresenter extends XPresent<MySleepActivity> {

    /**
     * Passes 1 as the first argument to getOneWeekHealthData, where StepsPresenter passes 0. The
     * same WeekHealthModel type comes back and goes to showWeekHealth.
     */
    public void loadWeekSleep(String userId) {
        ApiServiceHolder.getService()
                .getOneWeekHealthData(1, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel t) {
                        // The cast is unchecked at runtime; a payload of another shape fails only
                        // when showWeekHealth reads it.
                        handleResult((BaseModel<WeekHealthModel>) t);
                    }

                    @Override
                    protected void onError(NetError error) {
                        SleepPresenter.this.getV().showError(error);
                        SleepPresenter.this.getV().hideLoading();
                    }

                    public void handleResult(BaseModel<WeekHealthModel> model) {
                        SleepPresenter.this.getV().showWeekHealth(model.result);
                        SleepPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * Fetches one ArticleModel, not a list, through getNoticeDetails(0) and shows it with
     * showHealthContent.
     */
    public void loadSleepArticles() {
        ApiServiceHolder.getService()
                .getNoticeDetails(0)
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
                        // hideLoading follows showError so the indicator is cleared when the
                        // request fails.
                        SleepPresenter.this.getV().showError(error);
                        SleepPresenter.this.getV().hideLoading();
                    }

                    public void handleResult(BaseModel<ArticleModel> model) {
                        SleepPresenter.this.getV().showHealthContent(model.result);
                        SleepPresenter.this.getV().hideLoading();
                    }
                });
    }
}
