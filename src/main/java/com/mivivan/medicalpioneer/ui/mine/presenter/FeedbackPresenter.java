package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.mvp.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.ui.mine.FeedbackActivity;

import java.util.Map;

/**
 * Sends user feedback and returns from the screen once it is accepted.
 */
public class FeedbackPresenter extends e_2<FeedbackActivity> {

    public void submitFeedback(Map<String, Object> params) {
        ApiServiceHolder.getService().submitFeedback(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<Object>>(){

                    @Override
                    public void handleSuccess(BaseModel<Object> model) {
                        // The screen is left only on success; on error the user stays with the
                        // form so it can be resent.
                        FeedbackPresenter.this.c().goBack();
                        FeedbackPresenter.this.c().hideLoading();
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                        FeedbackPresenter.this.c().showError(result);
                        FeedbackPresenter.this.c().hideLoading();
                    }
                });
    }

}
