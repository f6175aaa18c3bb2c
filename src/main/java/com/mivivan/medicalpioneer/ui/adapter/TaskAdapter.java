/*
 * Binds each task's name and its reward, formatted through the show_add_coin string, into an
 * item_task row; rows have no click handling.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.TaskModel;

public class TaskAdapter extends BaseRecyclerAdapter<TaskModel> {
    @Override
    public void convert(BaseViewHolder holder, TaskModel item, int position) {
        Context context = holder.itemView.getContext();
        holder.setText2(R.id.tv_name, item.getMissionName());
        holder.setText2(R.id.tv_info, context.getString(R.string.show_add_coin, item.getMissionRewards()));
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_task;
    }
}
