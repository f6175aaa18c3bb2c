/*
 * Binds circle rows showing a name, a join count and a join button whose state comes from the
 * item's status string. The join button only reports the row position to the listener. After the
 * caller joins, markJoined sets the matching item's status to "1" and redraws that row, which
 * disables its button. Tapping the row itself opens the circle detail screen for that circle's id.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.widget.Button;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;

public class CircleJoinAdapter extends BaseRecyclerAdapter<CircleModel> {

    private ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, CircleModel item, int position) {
        Context context = holder.itemView.getContext();

        holder.setText2(R.id.tv_name, item.getGroupName());
        holder.setText2(R.id.tv_brief, context.getString(R.string.show_join_number, item.getGroupNumber()));
        Button button = (Button) holder.getView(R.id.btn_operate);
        // Status "1" means joined. Any other value, including null, leaves the join button
        // enabled.
        if ("1".equals(item.getStatus())) {
            button.setEnabled(false);
            button.setText(R.string.joined);
        } else {
            button.setEnabled(true);
            button.setText(R.string.join);
        }
        // Both click handlers are set again on every bind and capture the position being bound.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            CircleModel circle = getItem(position);
            CircleDetailActivity.start(v.getContext(), circle.getId());
        });
    }

    /**
     * Stops at the first matching id and does nothing if none matches. circleId must not be null,
     * because equals is called on it.
     */
    public void markJoined(String circleId) {
        for (int i = 0; i < getItemCount(); i++) {
            CircleModel model = getItem(i);
            if (circleId.equals(model.getId())) {
                model.setStatus("1");
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_circle_info;
    }
}
