/*
 * Single-choice list of hospital names. The tapped row is highlighted through the name view's
 * selected state and reported to an optional listener. selectedPosition is the only state, and -1
 * means nothing is selected.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class HospitalFilterAdapter extends BaseRecyclerAdapter<HospitalModel> {

    private ItemSelectListener listener;
    private int selectedPosition = -1;

    public void setItemClickListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Acts only when the position really changes, rebinding both the old and new rows so one loses
     * the highlight and the other gains it. For example, moving from 2 to 5 refreshes rows 2 and
     * 5.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition != this.selectedPosition) {
            int pre = this.selectedPosition;
            this.selectedPosition = selectedPosition;
            this.notifyItemChanged(pre);
            this.notifyItemChanged(this.selectedPosition);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, HospitalModel model, int position) {
        holder.setText2(R.id.tv_name, model.getHospitalName());
        holder.getView(R.id.tv_name).setSelected(position == this.selectedPosition);

        // The listener hears the tapped position before the highlight moves to it.
        holder.itemView.setOnClickListener(view -> {
            if (HospitalFilterAdapter.this.listener != null) {
                HospitalFilterAdapter.this.listener.onItemSelected(position);
            }
            HospitalFilterAdapter.this.setSelectedPosition(position);
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_filter;
    }
}
