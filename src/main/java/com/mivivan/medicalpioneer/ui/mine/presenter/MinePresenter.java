/*
 * Feeds the "mine" fragment with the user's profile and the unread-message count. These come from
 * two separate requests that share the API, scheduler and lifecycle chain. The profile request
 * reports both success and failure and then hides loading. The count request only ever updates the
 * view on success.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.mine.MineFragment;

public class MinePresenter extends XPresent<MineFragment> {

    /**
     * The UserModel goes to showUserInfo before hideLoading; a failure shows the error and hides
     * loading the same way.
     */
    public void loadUser() {
        ApiServiceHolder.getService().getUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<UserModel>> (){

                    @Override
                    public void handleSuccess(BaseModel<UserModel> model) {
                        MinePresenter.this.getV().showUserInfo(model.result);
                        MinePresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        MinePresenter.this.getV().showError(result);
                        MinePresenter.this.getV().hideLoading();
                    }
                });
    }



    /**
     * The count result is passed to showMessageCount as an Integer, and this path never calls
     * hideLoading, so it can run alongside loadUser without ending that request's indicator.
     */
    public void loadMessageCount() {
        ApiServiceHolder.getService().getUnreadMessageCount()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Integer>>(){

                    @Override
                    public void handleSuccess(BaseModel<Integer> model) {
                        MinePresenter.this.getV().showMessageCount(model.result);
                    }

                    // Failures are dropped silently, so the fragment keeps whatever count it
                    // showed before.
                    @Override
                    protected void handleResult(NetError result) {
                    }
                });
    }

}
