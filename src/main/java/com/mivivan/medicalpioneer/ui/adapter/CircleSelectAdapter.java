/*
 * Binds a list of circle names that the user toggles on and off, keeping the chosen circle ids in
 * a list that getSelectedIds hands out by reference. Each bind derives the name's selected state
 * from that list, so recycled rows show the right state. Each tap adds or removes the id and
 * updates the tapped view directly without a notify call.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.CircleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子选择
 */
public class CircleSelectAdapter extends BaseRecyclerAdapter<CircleModel> {

    /**
     * Holds each id at most once, because an id is added only when contains returned false.
     */
    private List<String> selectedIds = new ArrayList<>();

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void convert(BaseViewHolder holder, CircleModel item, int position) {
        TextView name = (TextView) holder.getView(R.id.tv_name);
        name.setText(item.getGroupName());
        name.setSelected(selectedIds.contains(item.getId()));
        name.setOnClickListener(v -> {
            CircleModel circle = getItem(position);
            if (selectedIds.contains(circle.getId())) {
                selectedIds.remove(circle.getId());
                v.setSelected(false);
            } else {
                selectedIds.add(circle.getId());
                v.setSelected(true);
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_circle;
    }
}
