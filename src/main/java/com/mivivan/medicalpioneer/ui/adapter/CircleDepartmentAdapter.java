/*
 * Lists departments with exactly one row marked selected. setList puts the mark back on the first
 * row, a tap moves it to the tapped row and redraws every row, and the listener is told the new
 * position.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

import java.util.List;

/**
 * Departments of the circles; the tapped one is selected.
 */
public class CircleDepartmentAdapter extends BaseRecyclerAdapter<DepartmentModel> {

    private ItemSelectListener listener;
    private int selectedIndex = 0;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setList(List<DepartmentModel> list) {
        // Reset before setItems so a new list never starts with a mark left over from the old one.
        selectedIndex = 0;
        setItems(list);
    }

    public DepartmentModel getSelectedItem() {
        // Call only while the list has items, since selectedIndex stays 0 even for an empty list.
        return getItem(selectedIndex);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_circle_department;
    }

    @Override
    public void convert(BaseViewHolder holder, DepartmentModel item, int position) {
        holder.setText2(R.id.tv_name, item.getDepartmentName());
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            // notifyDataSetChanged rebinds all rows, so each row's selected state is computed
            // again and the old mark clears.
            selectedIndex = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }
}
