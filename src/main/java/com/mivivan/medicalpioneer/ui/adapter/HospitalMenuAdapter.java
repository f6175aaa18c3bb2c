/*
 * Shows hospitals in item_category rows with one selected position, starting at 0. The selected
 * row is marked by the row's and the name's selected state and by a visible indicator view.
 * getSelectedModel returns the hospital at that position, and taps move the selection.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.view.View;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class HospitalMenuAdapter extends BaseRecyclerAdapter<HospitalModel> {
    private int selectedPosition = 0;
    private ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public HospitalModel getSelectedModel() {
        return getItem(selectedPosition);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_category;
    }

    @Override
    public void convert(BaseViewHolder holder, HospitalModel item, int position) {
        holder.getView(R.id.ll_item).setSelected(position == selectedPosition);
        holder.getView(R.id.tv_name).setSelected(position == selectedPosition);
        holder.setText2(R.id.tv_name, item.getHospitalName());
        // INVISIBLE rather than GONE keeps the indicator's space, so row contents don't shift when
        // the selection moves.
        holder.getView(R.id.v_indicator).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        // The listener fires before the selection moves, and only when the tapped row is not
        // already selected. Tapping the current hospital again reports nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && position != selectedPosition) {
                listener.onItemSelected(position);
            }
            selectPosition(position);
        });
    }

    /**
     * Refreshes the old and new rows only when the position actually changes.
     */
    private void selectPosition(int position) {
        if (position != selectedPosition) {
            int temp = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(temp);
            notifyItemChanged(selectedPosition);
        }
    }
}
