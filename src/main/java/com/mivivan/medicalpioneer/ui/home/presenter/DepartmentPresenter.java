package com.mivivan.medicalpioneer.ui.home.presenter;

import cn.droidlover.xdroidmvp.net.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.home.DepartmentActivity;

import java.util.List;

/**
 * Fetches the complete department list with no paging or filter arguments.
 */
public class DepartmentPresenter extends cn.droidlover.xdroidmvp.mvp.e_2<DepartmentActivity> {
    public void loadDepartments() {
        ApiServiceHolder.getService().getDepartmentTree().compose(XApi.<BaseModel<List<DepartmentModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<DepartmentModel>>>getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<List<DepartmentModel>>>() {
                    @Override
                    protected void a(e_2 error) {
                        // On either outcome hideLoading() is called after the result or error is
                        // shown, so the indicator always clears.
                        c().showError(error);
                        c().hideLoading();
                    }

                    @Override
                    public void handleResult(BaseModel<List<DepartmentModel>> result) {
                        c().showOneLevelDepartments(result.result);
                        c().hideLoading();
                    }
                });
    }
}
