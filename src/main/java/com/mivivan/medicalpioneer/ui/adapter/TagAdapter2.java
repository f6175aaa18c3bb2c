/*
 * Shows tags labelled with name and evaluation count, one selected at a time, starting at index 0.
 * A tap always moves the selection first and then calls the listener, even when the selected tag
 * is tapped again. addTag adds a tag and selects it, so the newest tag becomes the current choice.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.TagModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

/**
 * 标签选择
 */
public class TagAdapter2 extends BaseRecyclerAdapter<TagModel> {

    private ItemSelectListener listener;

    private int selectedIndex = 0;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only taps and addTag move the selection. Only the old row and the new row are redrawn.
     */
    private void selectPosition(int position) {
        if (position != selectedIndex) {
            int preIndex = selectedIndex;
            this.selectedIndex = position;
            notifyItemChanged(preIndex);
            notifyItemChanged(selectedIndex);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Assumes the list is not empty, since index 0 is read before any tap.
     */
    public TagModel getSelectedTag() {
        return getItem(selectedIndex);
    }

    @Override
    public void convert(BaseViewHolder holder, TagModel item, int position) {
        Context context = holder.itemView.getContext();

        holder.getView(R.id.tv_name).setSelected(position == selectedIndex);
        holder.setText2(R.id.tv_name, context.getString(R.string.show_comment_num, item.getTagName(), item.getEvaluateNumber()));
        holder.itemView.setOnClickListener(v -> {
            selectPosition(position);
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }

    /**
     * Selects the last position after adding, so a list growing from 4 to 5 tags selects index 4.
     */
    public void addTag(TagModel tag) {
        TagAdapter2.this.addItem(tag);
        selectPosition(getItemCount() - 1);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_circle;
    }
}
