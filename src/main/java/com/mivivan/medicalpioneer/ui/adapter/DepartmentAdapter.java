/*
 * Lists departments by name in item_subcategory rows and reports a tapped row's position to an
 * optional ItemSelectListener. The position is the one captured when the row was bound, and with
 * no listener set a tap does nothing.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class DepartmentAdapter extends BaseRecyclerAdapter<DepartmentModel> {
    private ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_subcategory;
    }

    @Override
    public void convert(BaseViewHolder holder, final DepartmentModel model, final int position) {
        holder.setText2(R.id.tv_name, model.getDepartmentName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }
}
