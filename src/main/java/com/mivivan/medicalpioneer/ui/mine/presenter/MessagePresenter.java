/*
 * Sends one mark-read request for the message activity, then asks the activity to refresh its
 * messages or to show the error. In both paths it hides loading first.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.ui.mine.MessageActivity;

public class MessagePresenter extends XPresent<MessageActivity> {

    public void loadMessages() {
        // Despite the name, nothing is fetched here: the read-marking endpoint is called with a
        // null id and a second argument of 0, and only success triggers refreshMessages.
        ApiServiceHolder.getService().markMessageRead(null,0)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleSuccess(BaseModel<Object> model) {
                        MessagePresenter.this.getV().hideLoading();
                        MessagePresenter.this.getV().refreshMessages();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        MessagePresenter.this.getV().hideLoading();
                        MessagePresenter.this.getV().showError(result);
                    }
                });
    }

}
