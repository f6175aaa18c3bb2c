/*
 * Loads pages of system messages for SystemNotificationFragment through the same service, XApi
 * transformer, scheduler and lifecycle-binding chain as the other presenters. Success and failure
 * both end with finishRefresh, so the fragment's refresh indicator is closed whatever the outcome.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.MessageModel;
import com.mivivan.medicalpioneer.ui.mine.SystemNotificationFragment;

public class SystemNotificationPresenter extends XPresent<SystemNotificationFragment> {
    public SystemNotificationPresenter() {
    }

    //加载系统消息
    public void loadNotifications(int page) {
        // Pages are requested 20 at a time; the fragment decides which page number to ask for.
        ApiServiceHolder.getService().getMessages(page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<MessageModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<BasePageModel<MessageModel>> messageModelBaseModel) {
                        SystemNotificationPresenter.this.getV().onMessagesLoaded(messageModelBaseModel.result);
                        // The page is handed over before the refresh indicator is closed, so the
                        // list is already updated when refreshing stops.
                        SystemNotificationPresenter.this.getV().finishRefresh();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        SystemNotificationPresenter.this.getV().showError(error);
                        SystemNotificationPresenter.this.getV().finishRefresh();
                    }
                });
    }
}
