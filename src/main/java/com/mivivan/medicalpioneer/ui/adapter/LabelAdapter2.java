/*
 * Shows label names. Tapping one opens the circle detail screen for the label's group id, using
 * the row context captured at bind time.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.LabelModel;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;

public class LabelAdapter2 extends BaseRecyclerAdapter<LabelModel> {

    @Override
    public void convert(BaseViewHolder holder, LabelModel model, int position) {
        Context context = holder.itemView.getContext();
        holder.setText2(R.id.tv_name, model.getLabelName());

        holder.itemView.setOnClickListener(view -> {
            CircleDetailActivity.start(context, model.getGroupId());
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_label;
    }
}
