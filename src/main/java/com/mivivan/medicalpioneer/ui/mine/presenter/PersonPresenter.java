/*
 * Fetches and updates the user's profile for PersonActivity, reporting back through getV(). Both
 * calls use the same chain of service call, XApi transformer, XApi scheduler and lifecycle
 * binding, and every callback ends with hideLoading. The two calls are independent: an update does
 * not trigger a reload of the profile.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.mine.PersonActivity;

import java.util.Map;

public class PersonPresenter extends XPresent<PersonActivity> {
    public PersonPresenter() {
    }

    //获取用户信息
    public void loadUserInfo() {
        // The request takes no arguments, so which user is returned is decided outside this
        // presenter.
        ApiServiceHolder.getService().getUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<UserModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        PersonPresenter.this.getV().showError(error);
                        PersonPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<UserModel> userModelBaseModel) {
                        // The user object in result is shown before the loading indicator is
                        // hidden.
                        PersonPresenter.this.getV().showUser(userModelBaseModel.result);
                        PersonPresenter.this.getV().hideLoading();
                    }
                });
    }

    //更新用户信息
    public void updateUserInfo(Map<String, Object> params) {
        // params is sent to updateUserInfo as given; the presenter adds no keys and checks none,
        // so the caller builds the whole field map.
        ApiServiceHolder.getService().updateUserInfo(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> objectBaseModel) {
                        // The response body is ignored; to show the new values the view would have
                        // to call loadUserInfo again or apply them itself.
                        PersonPresenter.this.getV().onUpdateSuccess();
                        PersonPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        PersonPresenter.this.getV().showError(error);
                        PersonPresenter.this.getV().hideLoading();
                    }
                });
    }
}
