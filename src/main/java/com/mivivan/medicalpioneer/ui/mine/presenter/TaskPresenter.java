/*
 * Loads the task list for TaskFragment, filtered by a start time string, and ends the fragment's
 * refresh state on both success and failure.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.TaskModel;
import com.mivivan.medicalpioneer.ui.mine.TaskFragment;

import java.util.List;

public class TaskPresenter extends XPresent<TaskFragment> {
    //加载任务
    public void loadTasks(String startTime) {
        // startTime is passed through as given; the presenter does not format or validate it.
        ApiServiceHolder.getService().getTaskList(startTime)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<TaskModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<TaskModel>> listBaseModel) {
                        // The result here is a plain list, not a paged model, so there is no
                        // paging state to track.
                        TaskPresenter.this.getV().onTasksLoaded(listBaseModel.result);
                        TaskPresenter.this.getV().finishRefresh();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        TaskPresenter.this.getV().showError(error);
                        TaskPresenter.this.getV().finishRefresh();
                    }
                });
    }
}
