/*
 * Shows health options as item_circle cells in one of two modes. Single-select mode tracks
 * selectedPosition, and multi-select mode tracks a list of selected ids. setMultiSelect(true)
 * creates an empty id list, and setSelectedIds or addSelectedModels fill it; the multi-select
 * paths read selectedIds, so one of these must run first. A tap toggles the item's id or moves the
 * single selection, then reports the position to the optional listener.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.HealthModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HealthSelectAdapter extends BaseRecyclerAdapter<HealthModel> {
    private int selectedPosition = 0;
    /**
     * Ids of the chosen items in multi-select mode. setSelectedIds stores the caller's list
     * itself, so later toggles change that list too.
     */
    private List<String> selectedIds;
    private boolean multiSelect = false;
    private ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        if (multiSelect) {
            selectedIds = new ArrayList<>();
        }
    }

    public void selectPosition(int position) {
        if (position != selectedPosition) {
            int temp = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(temp);
            notifyItemChanged(selectedPosition);
        }
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    /**
     * The result follows the order of selectedIds, not the order of the list. Ids with no matching
     * item are skipped, and each id yields at most one model. Example: ids [b, a] over items [a,
     * b, c] gives [b, a].
     */
    public List<HealthModel> getSelectedModels() {
        List<HealthModel> selectedModels = new ArrayList<>();
        for (String id : selectedIds) {
            for (HealthModel model : getItems()) {
                if (id.equals(model.getId())) {
                    selectedModels.add(model);
                    break;
                }
            }
        }
        return selectedModels;
    }

    public HealthModel getSelectedModel() {
        return getItem(selectedPosition);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_circle;
    }

    @Override
    public void convert(BaseViewHolder holder, HealthModel item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setText(item.getDataValue());
        if (multiSelect) {
            textView.setSelected(selectedIds.contains(item.getId()));
        } else {
            textView.setSelected(position == selectedPosition);
        }
        holder.itemView.setOnClickListener(v -> {
            // In multi-select only the tapped row is refreshed, because toggling one id leaves the
            // other rows unchanged.
            if (multiSelect) {
                if (selectedIds.contains(item.getId())) {
                    selectedIds.remove(item.getId());
                } else {
                    selectedIds.add(item.getId());
                }
                HealthSelectAdapter.this.notifyItemChanged(position);
            } else {
                selectPosition(position);
            }
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }

    /**
     * Ids are added without checking for duplicates. A tap removes one occurrence at a time.
     */
    public void addSelectedModels(List<HealthModel> models) {
        for (HealthModel model : models) {
            selectedIds.add(model.getId());
        }
        HealthSelectAdapter.this.notifyDataSetChanged();
    }

    /**
     * Selects the first row whose id matches. When no row matches, the selection is left as it
     * was.
     */
    public void selectModel(HealthModel model) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(model.getId())) {
                selectPosition(i);
                break;
            }
        }
    }

}
