/*
 * Binds each disease's name into a tag row and reports taps to an ItemSelectListener by position
 * rather than by model, so the receiver has to look the disease up in the list it supplied.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class DiseaseTagAdapter extends BaseRecyclerAdapter<DiseaseModel> {
    private ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, DiseaseModel item, int position) {
        holder.setText2(R.id.tv_name, item.getDiseaseName());
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_subcategory;
    }
}
