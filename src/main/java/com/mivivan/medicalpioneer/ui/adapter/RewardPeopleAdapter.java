/*
 * Shows one avatar per RewardPeopleModel in item_reward_people cells, loaded through
 * ImageLoader.loadAvatar into iv_avatar. Cells have no text, selection or click handling.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.ImageView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.RewardPeopleModel;

public class RewardPeopleAdapter extends BaseRecyclerAdapter<RewardPeopleModel> {

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_reward_people;
    }

    @Override
    public void convert(BaseViewHolder holder, RewardPeopleModel item, int position) {
        ImageLoader.loadAvatar(holder.itemView.getContext(), item.getAvatar(), (ImageView)holder.getView(R.id.iv_avatar));
    }
}
