/*
 * Lists regions by name in item_position rows with optional single selection. selectedIndex holds
 * the chosen row, with -1 meaning none, and selectPosition and selectById change it and redraw the
 * rows involved. A tap selects its row only when selectable is true, and passes the region to the
 * listener if one is set.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.AreaModel;
import com.mivivan.medicalpioneer.ui.listener.AreaSelectListener;

public class PositionAdapter extends BaseRecyclerAdapter<AreaModel> {
    private AreaSelectListener regionListener;
    private boolean selectable = false;
    private int selectedIndex = -1;

    public void setRegionListener(AreaSelectListener regionListener) {
        this.regionListener = regionListener;
    }

    public void selectPosition(int position) {
        int oldIndex = selectedIndex;
        selectedIndex = position;
        // Both rows are redrawn so the old highlight clears and the new one appears; moving from 2
        // to 5 refreshes rows 2 and 5.
        notifyItemChanged(oldIndex);
        notifyItemChanged(selectedIndex);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void selectById(String id) {
        if (StringUtils.isEmpty(id) || getItemCount() == 0) {
            return;
        }

        // Stops at the first row whose id matches; if none match, the selection stays as it was.
        for (int i = 0; i < getItemCount(); i++) {
            if (id.equals(getItem(i).getId())) {
                selectPosition(i);
                break;
            }
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_position;
    }

    @Override
    public void convert(BaseViewHolder holder, final AreaModel model, final int position) {
        TextView nameText = (TextView) holder.getView(R.id.tv_name);
        // The selected state is only written once selection is on and a row is chosen; otherwise
        // the view keeps the state it already had.
        if (selectable && selectedIndex != -1) {
            nameText.setSelected(position == selectedIndex);
        }

        nameText.setText(model.getRegionName());
        nameText.setOnClickListener(v -> {
            if (selectable) {
                selectPosition(position);
            }

            if (regionListener != null) {
                regionListener.onAreaSelected(model);
            }
        });
    }
}
