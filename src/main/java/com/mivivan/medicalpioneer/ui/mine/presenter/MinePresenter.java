package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.mvp.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.mine.MineFragment;

/**
 * Loads the user profile and the unread message count for the mine tab.
 */
public class MinePresenter extends e_2<MineFragment> {

    public void loadUser() {
        ApiServiceHolder.getService().getUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<UserModel>> (){

                    @Override
                    public void handleSuccess(BaseModel<UserModel> model) {
                        MinePresenter.this.c().showUserInfo(model.result);
                        MinePresenter.this.c().hideLoading();
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                        MinePresenter.this.c().showError(result);
                        // Loading is hidden on both outcomes.
                        MinePresenter.this.c().hideLoading();
                    }
                });
    }



    /**
     * Fetches the message count shown on the mine tab.
     */
    public void loadMessageCount() {
        ApiServiceHolder.getService().getUnreadMessageCount()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<Integer>>(){

                    @Override
                    public void handleSuccess(BaseModel<Integer> model) {
                        // showMessageCount receives an Integer, which may be null if the result is
                        // missing.
                        MinePresenter.this.c().showMessageCount(model.result);
                    }

                    @Override
                    protected void handleResult(cn.droidlover.xdroidmvp.net.e_2 result) {
                    }
                });
    }

}
