/*
 * Shows the user's tasks as one unpaged list with pull-to-refresh only. loadData asks
 * TaskPresenter for the tasks of the id stored in SharedPrefs under "id", and onTasksLoaded puts
 * the result in the adapter.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.os.Bundle;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.TaskModel;
import com.mivivan.medicalpioneer.ui.adapter.TaskAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.TaskPresenter;

import java.util.List;

/**
 * 任务: the user's tasks in one list.
 */
public class TaskFragment extends BaseRefreshFragment {
    TaskAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public Object createPresenter() {
        return new TaskPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(refreshListener);
        // Load-more is off because each load returns the whole list.
        srlRefresh.setEnableLoadMore(false);
        adapter = new TaskAdapter();
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void loadData() {
        ((TaskPresenter) getPresenter()).loadTasks(SharedPrefs.getString(context, "id"));
    }

    /**
     * Replaces rather than appends, so a refresh never doubles the list.
     */
    public void onTasksLoaded(List<TaskModel> tasks) {
        adapter.setItems(tasks);
    }
}
