/*
 * Fetches data for BiorhythmCycleActivity over the network and hands each result to the view. Each
 * of the three loaders builds the same chain: a service call, then the API transformer, the
 * scheduler transformer and a binding to the view's lifecycle, then a ResultObserver. On success
 * the observer casts the response to the expected BaseModel type and passes model.result to
 * showPeriodInfo, setArticles or showHealthContent. On error it passes the NetError to showError.
 * Both paths end with hideLoading, so a loading state the view showed beforehand is cleared either
 * way.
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
import com.mivivan.medicalpioneer.model.PeriodModel;
import com.mivivan.medicalpioneer.ui.health.BiorhythmCycleActivity;

import java.util.List;

public class BiorhythmCyclePresenter extends XPresent<BiorhythmCycleActivity>{

    /**
     * Makes the same getPhysiologicCycle request as SettingPeriodPresenter.loadPeriod, but sends
     * the result to showPeriodInfo.
     */
    public void loadCycle(String userId) {

        // The order matters: the API transformer handles the response first, getScheduler then
        // sets the threads, and bindToLifecycle ties the subscription to the view's lifecycle.
        ApiServiceHolder.getService()
            .getPhysiologicCycle(userId)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ResultObserver() {
                @Override
                public void onSuccess(IModel t) {
                    // The cast is unchecked at runtime, so a payload of another shape fails only
                    // when the view uses result.
                    handleResult((BaseModel<PeriodModel>) t);
                }

                @Override
                protected void onError(NetError error) {
                    // Failures go to showError, then hideLoading clears the loading state that the
                    // success path would otherwise clear.
                    BiorhythmCyclePresenter.this.getV().showError(error);
                    BiorhythmCyclePresenter.this.getV().hideLoading();
                }

                public void handleResult(BaseModel<PeriodModel> model) {
                    BiorhythmCyclePresenter.this.getV().showPeriodInfo(model.result);
                    BiorhythmCyclePresenter.this.getV().hideLoading();
                }
            });
    }

    /**
     * Loads a list of articles and passes it to setArticles in one call.
     */
    public void loadArticles() {
        ApiServiceHolder.getService()
            .getPeriodArticles()
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ResultObserver() {
                @Override
                public void onSuccess(IModel t) {
                    handleResult((BaseModel<List<ArticleModel>>) t);
                }

                @Override
                protected void onError(NetError error) {
                    BiorhythmCyclePresenter.this.getV().showError(error);
                    BiorhythmCyclePresenter.this.getV().hideLoading();
                }

                public void handleResult(BaseModel<List<ArticleModel>> model) {
                    BiorhythmCyclePresenter.this.getV().setArticles(model.result);
                    BiorhythmCyclePresenter.this.getV().hideLoading();
                }
            });
    }
    /**
     * Calls getNoticeDetails with 2; SleepPresenter and StepsPresenter pass 0 and 1 to the same
     * call. Each shows the single returned article through showHealthContent.
     */
    public void loadArticle() {
        ApiServiceHolder.getService()
            .getNoticeDetails(2)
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
                    BiorhythmCyclePresenter.this.getV().showError(error);
                    BiorhythmCyclePresenter.this.getV().hideLoading();
                }

                // model.result is forwarded without a null check, so the view receives whatever
                // the response carried.
                public void handleResult(BaseModel<ArticleModel> model) {
                    BiorhythmCyclePresenter.this.getV().showHealthContent(model.result);
                    BiorhythmCyclePresenter.this.getV().hideLoading();
                }
            });
    }
}
