package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.mvp.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.mine.FocusFriendActivity;

import java.util.Map;

/**
 * Loads followed friends and removes a follow.
 */
public class FocusFriendPresenter extends e_2<FocusFriendActivity> {

    public void loadFriends(int page) {
        // Pages are 20 friends each.
        ApiServiceHolder.getService().getMyFocusBuddies(page,20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<UserModel>>>(){

                    @Override
                    public void handleSuccess(BaseModel<BasePageModel<UserModel>> model) {
                        FocusFriendPresenter.this.c().showFriends(model.result);
                        FocusFriendPresenter.this.c().hideLoading();
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                        FocusFriendPresenter.this.c().showError(result);
                        FocusFriendPresenter.this.c().hideLoading();
                    }
                });
    }


    /**
     * Despite its name, this calls cancelFocus, and success is reported through onCancelSuccess.
     */
    public void addFriend(Map<String, Object> params) {
        ApiServiceHolder.getService().cancelFocus(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<Object>>(){

                    @Override
                    public void handleSuccess(BaseModel<Object> model) {
                        // Unlike the error branch, success does not call hideLoading, so the view
                        // must clear any loading state itself in onCancelSuccess.
                        FocusFriendPresenter.this.c().onCancelSuccess();
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                        FocusFriendPresenter.this.c().showError(result);
                        // On failure the error is shown and loading is hidden.
                        FocusFriendPresenter.this.c().hideLoading();
                    }
                });
    }

}
