/*
 * Shows plain label strings, one row of item_health_label per string, writing each into tv_name;
 * setList hands the list straight to setItems.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;

import java.util.List;

/**
 * The user's health labels as tags.
 */
public class HealthLabelAdapter extends BaseRecyclerAdapter<String> {

    public void setList(List<String> labels) {
        setItems(labels);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_health_label;
    }

    @Override
    public void convert(BaseViewHolder holder, String label, int position) {
        holder.setText2(R.id.tv_name, label);
    }
}
