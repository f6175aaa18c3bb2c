/*
 * Drives the followed-friends activity with two server calls. One lists a page of followed users;
 * the other sends a cancel-follow request. Both pass through the API transformer, the scheduler
 * and the activity's lifecycle binding before the ResultObserver routes the outcome.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.mine.FocusFriendActivity;

import java.util.Map;

public class FocusFriendPresenter extends XPresent<FocusFriendActivity> {

    /**
     * Fetches 20 users per page; success calls showFriends then hideLoading, and failure calls
     * showError then hideLoading.
     */
    public void loadFriends(int page) {
        ApiServiceHolder.getService().getMyFocusBuddies(page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<UserModel>>>(){

                    @Override
                    public void handleSuccess(BaseModel<BasePageModel<UserModel>> model) {
                        FocusFriendPresenter.this.getV().showFriends(model.result);
                        FocusFriendPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        FocusFriendPresenter.this.getV().showError(result);
                        FocusFriendPresenter.this.getV().hideLoading();
                    }
                });
    }


    /**
     * This sends params to the cancelFocus endpoint. On success only onCancelSuccess is called,
     * with no hideLoading. On failure both showError and hideLoading are called, so the two paths
     * leave the indicator in different states unless onCancelSuccess handles it.
     */
    public void addFriend(Map<String, Object> params) {
        ApiServiceHolder.getService().cancelFocus(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>(){

                    @Override
                    public void handleSuccess(BaseModel<Object> model) {
                        FocusFriendPresenter.this.getV().onCancelSuccess();
                    }

                    @Override
                    protected void handleResult(NetError result) {
                        FocusFriendPresenter.this.getV().showError(result);
                        FocusFriendPresenter.this.getV().hideLoading();
                    }
                });
    }

}
