/*
 * Shows a single-selection department list in which the selected row is highlighted and shows an
 * indicator. selectedIndex starts at 0, so the first row counts as selected before any tap. A tap
 * on a different row reports it to the listener and then moves the selection, redrawing only the
 * old row and the new row.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.view.View;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class DepartmentAdapter3 extends BaseRecyclerAdapter<DepartmentModel> {

    private ItemSelectListener listener;

    private int selectedIndex = 0;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Assumes the list is not empty, since index 0 is read even before any tap.
     */
    public DepartmentModel getSelectedItem() {
        return getItem(selectedIndex);
    }

    @Override
    public void convert(BaseViewHolder holder, DepartmentModel item, int position) {
        holder.getView(R.id.ll_item).setSelected(position == selectedIndex);
        holder.getView(R.id.tv_name).setSelected(position == selectedIndex);
        holder.setText2(R.id.tv_name, item.getDepartmentName());
        holder.getView(R.id.v_indicator).setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(v -> {
            // The listener fires only when the selection changes, so taps on the selected row are
            // ignored. It fires before selectPosition, so selectedIndex still holds the old row
            // during the callback.
            if (listener != null && position != selectedIndex) {
                listener.onItemSelected(position);
            }
            selectPosition(position);
        });
    }

    /**
     * Callers can move the selection directly. Moving from 0 to 3 notifies rows 0 and 3.
     */
    public void selectPosition(int position) {
        if (position != selectedIndex) {
            int preIndex = selectedIndex;
            this.selectedIndex = position;
            notifyItemChanged(preIndex);
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_category;
    }
}
