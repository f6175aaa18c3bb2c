/*
 * Shows labels as item_hospital_label chips, each with its label name. The chip at position 0 is
 * always marked selected and every other one is cleared, so a recycled chip never keeps a stale
 * highlight.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.LabelModel;

public class LabelAdapter extends BaseRecyclerAdapter<LabelModel> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_hospital_label;
    }

    @Override
    public void convert(BaseViewHolder holder, LabelModel model, int position) {
        TextView nameText = (TextView) holder.getView(R.id.tv_name);
        nameText.setText(model.getLabelName());
        nameText.setSelected(position == 0);
    }
}
