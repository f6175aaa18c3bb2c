/*
 * Shows hospital labels as text chips, each bound by setting its text and a selected state.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;

public class HospitalLabelAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public void convert(BaseViewHolder holder, String label, int position) {
        // The cast relies on tv_name being a TextView in item_hospital_label.
        TextView labelView = (TextView) holder.getView(R.id.tv_name);
        labelView.setText(label);
        // The first label is highlighted
        labelView.setSelected(position == 0);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_hospital_label;
    }
}
