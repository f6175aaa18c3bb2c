/*
 * Shows circles in item_disease rows, where the last row can act as a "more" entry instead of a
 * real circle. When showMoreEntry is on, the final position loads a square icon with the more-type
 * placeholder and opens MoreCircleActivity on tap; every other row loads a round icon and opens
 * CircleDetailActivity with that circle's id. The joinable flag only shows or hides the tv_into
 * view.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;
import com.mivivan.medicalpioneer.ui.community.MoreCircleActivity;

public class CircleAdapter extends BaseRecyclerAdapter<CircleModel> {
    private boolean showMoreEntry = true;
    private boolean joinable = false;

    public void setShowMoreEntry(boolean showMoreEntry) {
        this.showMoreEntry = showMoreEntry;
    }

    public void setJoinable(boolean joinable) {
        this.joinable = joinable;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_disease;
    }

    @Override
    public void convert(BaseViewHolder holder, final CircleModel model, final int position) {
        Context context = holder.itemView.getContext();
        ImageView imgView = (ImageView) holder.getView(R.id.iv_img);
        // The last-row test compares position + 1 with the item count: with 5 items, only position
        // 4 is the more entry.
        if (showMoreEntry && position + 1 == getItemCount()) {
            ImageLoader.loadSquare(context, model.getIconUrl(), imgView, R.mipmap.ic_more_type);
        } else {
            ImageLoader.loadCircle(context, model.getIconUrl(), imgView);
        }
        holder.setText2(R.id.tv_name, model.getGroupName());
        holder.getView(R.id.tv_into).setVisibility(joinable ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (showMoreEntry && position + 1 == getItemCount()) {
                MoreCircleActivity.start(v.getContext());
            } else {
                CircleModel circleInfo = getItem(position);
                CircleDetailActivity.start(v.getContext(), circleInfo.getId());
            }
        });
    }
}
