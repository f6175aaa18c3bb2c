/*
 * Fetches one page of integral records for ExchangeRecordActivity and passes it to the view,
 * ending the view's refresh state whether the request succeeds or fails.
 */
package com.mivivan.medicalpioneer.ui.integral.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.IntegralRecordModel;
import com.mivivan.medicalpioneer.ui.integral.ExchangeRecordActivity;

import java.util.Map;

public class ExchangeRecordPresenter extends XPresent<ExchangeRecordActivity> {
    public void loadRecords(Map<String, Object> map) {
        // The map reaches getIntegralRecords as the caller built it, so any paging or filter keys
        // come from the caller. The whole page model, not just its items, goes to showRecords.
        ApiServiceHolder.getService().getIntegralRecords(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<IntegralRecordModel>>>() {
                    @Override
                    protected void onError(NetError error) {
                        // finishRefresh runs first on both paths, so the view's refresh ends even
                        // when showError follows.
                        getV().finishRefresh();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<BasePageModel<IntegralRecordModel>> model) {
                        getV().finishRefresh();
                        getV().showRecords(model.result);
                    }
                });
    }
}
