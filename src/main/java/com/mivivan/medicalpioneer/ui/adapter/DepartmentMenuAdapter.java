/*
 * Lists departments by name in item_subcategory rows and passes each row tap's position to the
 * optional ItemSelectListener. It keeps no selection of its own, so the listener handles whatever
 * follows a tap.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class DepartmentMenuAdapter extends BaseRecyclerAdapter<DepartmentModel> {
    private ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_subcategory;
    }

    @Override
    public void convert(BaseViewHolder holder, DepartmentModel item, int position) {
        holder.setText2(R.id.tv_name, item.getDepartmentName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }
}
