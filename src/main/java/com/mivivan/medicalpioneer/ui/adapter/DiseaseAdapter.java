/*
 * Shows diseases as item_circle cells with one selected position, starting at 0, which is drawn
 * through the name view's selected state. A tap moves the selection and then tells the optional
 * listener. addDisease appends a disease and selects it. With showEvaluateNumber set, each label
 * is the show_comment_num format of the disease name and its evaluation count.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class DiseaseAdapter extends BaseRecyclerAdapter<DiseaseModel> {
    private int selectedPosition = 0;
    private ItemSelectListener listener;
    private boolean showEvaluateNumber = false;

    public void setShowEvaluateNumber(boolean show) {
        showEvaluateNumber = show;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only the old and new rows are refreshed, and selecting the row that is already selected does
     * nothing.
     */
    private void selectPosition(int position) {
        if (position != selectedPosition) {
            int temp = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(temp);
            notifyItemChanged(selectedPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Reads the item at the selected index, so the list must not be empty.
     */
    public DiseaseModel getSelectedModel() {
        return getItem(selectedPosition);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_circle;
    }

    @Override
    public void convert(BaseViewHolder holder, DiseaseModel item, int position) {
        Context context = holder.itemView.getContext();
        holder.getView(R.id.tv_name).setSelected(position == selectedPosition);
        if (showEvaluateNumber) {
            holder.setText2(R.id.tv_name, context.getString(R.string.show_comment_num, item.getDiseaseName(), item.getEvaluateNumber()));
        } else {
            holder.setText2(R.id.tv_name, item.getDiseaseName());
        }
        holder.itemView.setOnClickListener(v -> {
            selectPosition(position);
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }

    /**
     * The new item lands at getItemCount() - 1. For example, with 3 diseases it goes to index 3
     * and becomes the selection.
     */
    public void addDisease(DiseaseModel model) {
        addItem(model);
        selectPosition(getItemCount() - 1);
    }
}
