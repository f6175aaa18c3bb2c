/*
 * Sends a new post and fetches recharge settings for PublishPostActivity. publishPost hands the
 * caller's map straight to addPublish and maps the outcome to view calls, routing one failure type
 * to a dialog. loadRechargeConfig fetches the configuration and passes it to setRechargeConfig.
 * Each request runs on the library scheduler and is tied to the activity's lifecycle, and the
 * presenter itself holds no state.
 */
package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.RechargeConfigModel;
import com.mivivan.medicalpioneer.ui.community.PublishPostActivity;

import java.util.Map;

public class PublishPostPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<PublishPostActivity> {

    /**
     * The map is passed through untouched, so its keys must already match what addPublish expects.
     */
    public void publishPost(Map<String, Object> map){
        ApiServiceHolder.getService().addPublish(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        // showError runs for every failure. Type 4002 then also opens
                        // showInsufficientIntegralDialog and skips hideLoading, while any other
                        // type just hides loading.
                        PublishPostPresenter.this.getV().showError(e);

                        if(e.getType() == 4002) {
                            PublishPostPresenter.this.getV().showInsufficientIntegralDialog();
                        }else {
                            PublishPostPresenter.this.getV().hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        // onPublishSuccess runs before hideLoading, so the view reacts to the new
                        // post while the indicator is still up.
                        PublishPostPresenter.this.getV().onPublishSuccess();
                        PublishPostPresenter.this.getV().hideLoading();
                    }
                });
    }
    public void loadRechargeConfig(){
        ApiServiceHolder.getService().getRechargeConfig()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // In both branches loading is cleared before the error or the config
                        // reaches the view.
                        PublishPostPresenter.this.getV().hideLoading();
                        PublishPostPresenter.this.getV().showError(e);
                    }

                    public void handleResult(BaseModel<RechargeConfigModel> model){
                        PublishPostPresenter.this.getV().hideLoading();
                        PublishPostPresenter.this.getV().setRechargeConfig(model.result);
                    }
                });
    }
}
