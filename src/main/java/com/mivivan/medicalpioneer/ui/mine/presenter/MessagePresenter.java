package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.mvp.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.ui.mine.MessageActivity;

/**
 * Marks messages as read, then asks the view to refresh its list.
 */
public class MessagePresenter extends e_2<MessageActivity> {

    public void loadMessages() {
        // A null id with flag 0 is sent here, unlike markMessageRead's id with flag 1.
        ApiServiceHolder.getService().markMessageRead(null,0)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleSuccess(BaseModel<Object> model) {
                        MessagePresenter.this.c().hideLoading();
                        // The list refresh runs only after the read call succeeds.
                        MessagePresenter.this.c().refreshMessages();
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                        MessagePresenter.this.c().hideLoading();
                        MessagePresenter.this.c().showError(result);
                    }
                });
    }

}
