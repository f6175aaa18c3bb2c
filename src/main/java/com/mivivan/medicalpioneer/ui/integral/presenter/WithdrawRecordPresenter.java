/*
 * Requests one page of withdrawal records and hands the outcome back to the bound
 * WithdrawRecordActivity. The request passes through the library's API and scheduler transformers
 * and is tied to the activity's lifecycle. On success and on failure alike, the view's refresh
 * indicator is stopped first, and then either the records or the error are shown.
 */
package com.mivivan.medicalpioneer.ui.integral.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.WithdrawRecordModel;
import com.mivivan.medicalpioneer.ui.integral.WithdrawRecordActivity;

public class WithdrawRecordPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<WithdrawRecordActivity> {

    /**
     * The page size is fixed at 20. pageNum is passed through unchanged, so the caller chooses
     * which page comes back.
     */
    public void loadRecords(int pageNum) {
        ApiServiceHolder.getService()
                .getWithdrawRecords(pageNum, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<WithdrawRecordModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<BasePageModel<WithdrawRecordModel>> basePageModelBaseModel) {
                        handleResult(basePageModelBaseModel);
                    }

                    @Override
                    protected void onFail(NetError exception) {
                        WithdrawRecordPresenter.this.getV().finishRefresh();
                        WithdrawRecordPresenter.this.getV().showError(exception);
                    }

                    public void handleResult(BaseModel<BasePageModel<WithdrawRecordModel>> error) {
                        WithdrawRecordPresenter.this.getV().finishRefresh();
                        // Only the wrapper's result payload reaches the view, not the wrapper
                        // itself.
                        WithdrawRecordPresenter.this.getV().showRecords(error.result);
                    }
                });
    }
}
