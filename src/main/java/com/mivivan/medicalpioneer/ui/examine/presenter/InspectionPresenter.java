/*
 * Loads one page of self-inspection records for InspectionActivity, filtered by a search word, and
 * reports back through showInspections, showError and finishRefresh.
 */
package com.mivivan.medicalpioneer.ui.examine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.InspectionModel;
import com.mivivan.medicalpioneer.ui.examine.InspectionActivity;

public class InspectionPresenter extends XPresent<InspectionActivity> {

    public void loadInspections(int page, String word) {
        // Asks for 20 items per page; the activity decides whether more remain from the returned
        // total, not from this size.
        ApiServiceHolder.getService()
                .searchCriticalDiseases(page, 20, word)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<InspectionModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the page counter is left unchanged, so the next load asks for
                        // the same page again.
                        getV().finishRefresh();
                        getV().showError(error);
                    }

                    @Override
                    public void onSuccess(BaseModel<BasePageModel<InspectionModel>> baseModel) {
                        // showInspections runs before finishRefresh, so the page counter and the
                        // no-more-data flag are set before the refresh state is closed.
                        getV().showInspections(baseModel.result);
                        getV().finishRefresh();
                    }
                });
    }
}
