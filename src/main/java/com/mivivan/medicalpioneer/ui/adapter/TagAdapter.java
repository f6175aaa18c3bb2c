/*
 * Shows tags in one of two modes. In multi-select mode each tag's highlight comes from its isGood
 * field (0 means highlighted) and taps do nothing. Otherwise taps toggle the tag in and out of
 * selectedTags, the same list getSelectedTags returns.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.TagModel;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseRecyclerAdapter<TagModel> {
    private boolean multiSelect = false;
    private List<TagModel> selectedTags;

    public TagAdapter() {
        selectedTags = new ArrayList<>();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public List<TagModel> getSelectedTags() {
        return selectedTags;
    }

    @Override
    public void convert(BaseViewHolder holder, TagModel item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setText(item.getTagName());
        // In this mode tags only show their stored state and ignore clicks.
        if (multiSelect) {
            textView.setSelected(item.getIsGood() == 0);
        } else {
            // Selection is read from selectedTags on each bind so recycled rows show the right
            // state; contains relies on TagModel's equality.
            textView.setSelected(selectedTags.contains(item));
        }
        textView.setOnClickListener(view -> {
            if (multiSelect) {
                return;
            }
            if (selectedTags.contains(item)) {
                selectedTags.remove(item);
                // The view is updated directly instead of notifying the adapter, since only this
                // row changes.
                textView.setSelected(false);
            } else {
                selectedTags.add(item);
                textView.setSelected(true);
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_circle;
    }
}
