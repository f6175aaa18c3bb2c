/*
 * Lists task rewards in item_currency rows: the reward amount is always shown selected and
 * prefixed with a plus sign, so a reward of 50 reads "+50", next to the mission name and creation
 * time.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.TaskModel;

public class TaskRewardAdapter extends BaseRecyclerAdapter<TaskModel> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_currency;
    }

    @Override
    public void convert(BaseViewHolder holder, final TaskModel model, final int position) {
        TextView rewardView = (TextView) holder.getView(R.id.tv_currency);
        rewardView.setSelected(true);
        rewardView.setText("+" + model.getMissionRewards());
        holder.setText2(R.id.tv_name, model.getMissionName());
        holder.setText2(R.id.tv_time, model.getCreateTime());
    }
}
