package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.mvp.e_2;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.TaskModel;
import com.mivivan.medicalpioneer.ui.mine.TaskFragment;

import java.util.List;

public class TaskPresenter extends e_2<TaskFragment> {
    //加载任务
    public void loadTasks(String startTime) {
        // Tasks are fetched by a start time string rather than by page, and arrive as a plain
        // list.
        ApiServiceHolder.getService().getTaskList(startTime)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(c().c_())
                .subscribe(new ResultObserver<BaseModel<List<TaskModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<TaskModel>> listBaseModel) {
                        TaskPresenter.this.c().onTasksLoaded(listBaseModel.result);
                        // The refresh is finished after either outcome, so both callbacks end the
                        // same way.
                        TaskPresenter.this.c().finishRefresh();
                    }

                    @Override
                    protected void a(cn.droidlover.xdroidmvp.net.e_2 error) {
                        TaskPresenter.this.c().showError(error);
                        TaskPresenter.this.c().finishRefresh();
                    }
                });
    }
}
