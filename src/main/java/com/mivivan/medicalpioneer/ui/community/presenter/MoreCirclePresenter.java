/*
 * Serves MoreCircleActivity, whose circle list can be filled by two calls: getGroupsByUser with
 * one string id, and getCirclesByDepartment with a department id plus a where string. Both end in
 * showCircles. The department list arrives separately from getGroupDepartments through
 * showDepartments. exitCircle sends joinGroup and signals success through notifyCircleChanged.
 * Each chain runs through the XApi transformer, the scheduler and the lifecycle binding, and each
 * of the eight callbacks calls hideLoading after its view update.
 */
package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.community.MoreCircleActivity;

import java.util.List;

/**
 * Presenter for MoreCircleActivity: it loads the department list, the user's circles or a
 * department's circles, and joins a circle.
 */
public class MoreCirclePresenter extends XPresent<MoreCircleActivity> {
    /**
     * Takes no input, so the department list requested here does not depend on any circle or user
     * id.
     */
    public void loadDepartments() {
        ApiServiceHolder.getService().getGroupDepartments()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<DepartmentModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<DepartmentModel>> result) {
                        // The view is updated first, then loading is cleared, on both the success
                        // path and the error path.
                        MoreCirclePresenter.this.getV().showDepartments(result.result);
                        MoreCirclePresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        MoreCirclePresenter.this.getV().showError(error);
                        MoreCirclePresenter.this.getV().hideLoading();
                    }
                });
    }

    public void loadCircles(String cityId) {
        // The caller passes the user id as cityId; it goes to getGroupsByUser, the call that
        // CommunityListPresenter.searchCircles makes too.
        ApiServiceHolder.getService().getGroupsByUser(cityId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<CircleModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<CircleModel>> result) {
                        // This method and loadCirclesByDepartment both write through showCircles,
                        // and neither cancels a pending request. If two loads overlap, showCircles
                        // is called once for each, in the order the responses arrive.
                        MoreCirclePresenter.this.getV().showCircles(result.result);
                        MoreCirclePresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        MoreCirclePresenter.this.getV().showError(error);
                        MoreCirclePresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * departmentId and whereStr go to getCirclesByDepartment unchanged and in that order, and
     * nulls are passed through without a check.
     */
    public void loadCirclesByDepartment(String departmentId, String whereStr) {
        ApiServiceHolder.getService().getCirclesByDepartment(departmentId, whereStr)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<CircleModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<CircleModel>> result) {
                        MoreCirclePresenter.this.getV().showCircles(result.result);
                        MoreCirclePresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        MoreCirclePresenter.this.getV().showError(error);
                        MoreCirclePresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * Joins the circle (joinGroup), as CircleDetailPresenter.dismissCircle does, but success calls
     * notifyCircleChanged because this screen shows a list, not one circle.
     */
    public void exitCircle(String grloupId, String sessionId) {
        ApiServiceHolder.getService().joinGroup(grloupId, sessionId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        // The response body is not read, so the view gets only the
                        // notifyCircleChanged signal and no data from the server.
                        MoreCirclePresenter.this.getV().notifyCircleChanged();
                        MoreCirclePresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        MoreCirclePresenter.this.getV().showError(error);
                        MoreCirclePresenter.this.getV().hideLoading();
                    }
                });
    }
}
