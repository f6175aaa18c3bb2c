/*
 * Sends user feedback for the feedback activity. On success the activity goes back; on failure it
 * shows the error. Both paths then hide the loading indicator.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.ui.mine.FeedbackActivity;

import java.util.Map;

public class FeedbackPresenter extends XPresent<FeedbackActivity> {

    /**
     * params goes to the server unchanged, so the activity alone decides its keys; the activity
     * must be attached, since its lifecycle binding is taken when the chain is built.
     */
    public void submitFeedback(Map<String, Object> params) {
        ApiServiceHolder.getService().submitFeedback(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>(){

                    @Override
                    public void handleSuccess(BaseModel<Object> model) {
                        // goBack runs before hideLoading, so the indicator is cleared after
                        // leaving the screen has begun.
                        FeedbackPresenter.this.getV().goBack();
                        FeedbackPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        FeedbackPresenter.this.getV().showError(result);
                        FeedbackPresenter.this.getV().hideLoading();
                    }
                });
    }

}
