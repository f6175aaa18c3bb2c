/*
 * Binds address records into item_address rows and turns taps into listener calls. Each row shows
 * name, phone and display address, and wires four click targets: the default button, edit, delete
 * and the whole row. The three buttons pass the AddressModel to the operation listener, while a
 * row tap passes the position to the item listener.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.ui.listener.AddressActionListener;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class AddressAdapter extends BaseRecyclerAdapter<AddressModel> {
    private AddressActionListener operationListener;
    private ItemSelectListener itemListener;

    public void setOperationListener(AddressActionListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setItemListener(ItemSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_address;
    }

    @Override
    public void convert(BaseViewHolder holder, final AddressModel model, final int position) {
        holder.setText2(R.id.tv_name, model.getName());
        holder.setText2(R.id.tv_phone, model.getPhone());
        holder.setText2(R.id.tv_address, model.getShowAddress());
        // Only the value 1 counts as default; any other value, such as 0 or 2, leaves the button
        // unselected.
        holder.getView(R.id.tv_default).setSelected(model.getIsDefault() == 1);
        holder.getView(R.id.tv_default).setOnClickListener(v -> {
            // Both listeners are optional; when one is null the tap does nothing.
            if (operationListener != null) {
                operationListener.onAddressSave(model);
            }
        });
        holder.getView(R.id.tv_edit).setOnClickListener(v -> {
            if (operationListener != null) {
                operationListener.onAddressUpdate(model);
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (operationListener != null) {
                operationListener.onAddressRemove(model);
            }
        });
        // The position is the one captured at bind time, so the listener gets the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemSelected(position);
            }
        });
    }
}
