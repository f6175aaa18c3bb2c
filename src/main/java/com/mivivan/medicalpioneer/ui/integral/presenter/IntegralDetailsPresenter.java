/*
 * Runs the same record request as ExchangeRecordPresenter but reports to IntegralDetailsFragment.
 * It makes one call to getIntegralRecords with a caller-built map and passes the page result or
 * the error on after the fragment's refresh is finished.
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
import com.mivivan.medicalpioneer.ui.integral.IntegralDetailsFragment;

import java.util.Map;

public class IntegralDetailsPresenter extends XPresent<IntegralDetailsFragment> {
    public void loadRecords(Map<String, Object> map) {
        // No validation of the map happens here; whatever map the fragment supplies, empty or not,
        // is forwarded to the service as is.
        ApiServiceHolder.getService().getIntegralRecords(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<IntegralRecordModel>>>() {
                    @Override
                    protected void onError(NetError e) {
                        // finishRefresh precedes showError, so the fragment's refresh state ends
                        // on failure too.
                        getV().finishRefresh();
                        getV().showError(e);
                    }

                    @Override
                    public void handleResult(BaseModel<BasePageModel<IntegralRecordModel>> model) {
                        getV().finishRefresh();
                        getV().showRecords(model.result);
                    }
                });
    }
}
