/*
 * Shows filter strings with at most one highlighted row, tracked in selectedPosition, which starts
 * at -1 for none. A tap first notifies the listener with the position and then moves the
 * highlight, rebinding only the old and new rows so convert can redraw them through setSelected.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class FilterAdapter extends BaseRecyclerAdapter<String> {
    private ItemSelectListener listener;
    private int selectedPosition = -1;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    private void updateSelection(int position) {
        // Tapping the already highlighted row changes nothing here, though the listener has still
        // been called.
        if (position != selectedPosition) {
            int oldItem = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldItem);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, String item, int position) {
        holder.setText2(R.id.tv_name, item);
        holder.getView(R.id.tv_name).setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
            updateSelection(position);
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_filter;
    }
}
