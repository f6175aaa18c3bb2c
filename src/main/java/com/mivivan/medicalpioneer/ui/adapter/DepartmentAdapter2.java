/*
 * Shows departments as icon-and-name cells. While moreEnabled is set, the last cell acts as an
 * entry that opens DepartmentActivity instead of being selected. selectedPosition tracks one
 * selected cell, and selectPosition refreshes both the old and the new row. addDepartment either
 * reselects a department that is already listed, matched by id, or writes the new one into the
 * second-to-last slot, which keeps the trailing cell in place. Any other tap selects the cell and
 * reports its position to the optional listener.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;
import com.mivivan.medicalpioneer.ui.home.DepartmentActivity;

public class DepartmentAdapter2 extends BaseRecyclerAdapter<DepartmentModel> {
    /**
     * -1 means nothing is selected yet, so the first selectPosition has no earlier row to refresh.
     */
    private int selectedPosition = -1;
    private boolean moreEnabled = true;
    private ItemSelectListener listener;

    public void selectPosition(int position) {
        int temp = selectedPosition;
        selectedPosition = position;
        if (temp >= 0) {
            notifyItemChanged(temp);
        }
        notifyItemChanged(position);
    }

    /**
     * Example: with 6 items and no id match, index 4 is overwritten with the model and selected,
     * and the last item at index 5 stays. With an empty list the model becomes the only item and
     * is marked selected.
     */
    public void addDepartment(DepartmentModel model) {
        if (model == null) {
            return;
        }
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                DepartmentModel department = getItem(i);
                // 已经存在列表中，更改选择项
                if (model.getId().equals(department.getId())) {
                    selectPosition(i);
                    return;
                }
            }
            // 倒数第二个
            int position = getItemCount() - 2;
            // Replacement only happens when that index is above 0, which means at least 3 items.
            // With 1 or 2 items and no id match, nothing changes.
            if (position > 0) {
                getItems().set(position, model);
                selectPosition(position);
            }
        } else {
            selectedPosition = 0;
            addItem(model);
        }
    }

    public void setMoreEnabled(boolean enabled) {
        this.moreEnabled = enabled;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_disease;
    }

    @Override
    public void convert(BaseViewHolder holder, DepartmentModel item, int position) {
        Context context = holder.itemView.getContext();
        ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
        // The trailing cell is loaded with ImageLoader.loadSquare and the ic_more_type resource.
        // Every other cell uses loadCircle.
        if (moreEnabled && position + 1 == getItemCount()) {
            ImageLoader.loadSquare(context, item.getDepartmentImage(), imageView, R.mipmap.ic_more_type);
        } else {
            ImageLoader.loadCircle(context, item.getDepartmentImage(), imageView);
        }
        holder.setText2(R.id.tv_name, item.getDepartmentName());
        holder.itemView.setOnClickListener(v -> {
            if (moreEnabled && position + 1 == getItemCount()) {
                DepartmentActivity.start(v.getContext());
            } else {
                selectPosition(position);
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

}
