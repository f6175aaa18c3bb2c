/*
 * Loads the department list in a single request and gives it to DepartmentActivity. The request
 * passes through XApi's API transformer, its scheduler and the activity's lifecycle binding. The
 * error or the list is shown, and then the loading indicator is hidden.
 */
package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.home.DepartmentActivity;

import java.util.List;

public class DepartmentPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<DepartmentActivity> {
    public void loadDepartments() {
        // No arguments and no paging are used; the whole list comes back in one response.
        ApiServiceHolder.getService().getDepartmentTree().compose(XApi.<BaseModel<List<DepartmentModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<DepartmentModel>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<DepartmentModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<List<DepartmentModel>> result) {
                        // The returned list goes to showOneLevelDepartments unfiltered, because
                        // this presenter does no filtering by level.
                        getV().showOneLevelDepartments(result.result);
                        getV().hideLoading();
                    }
                });
    }
}
