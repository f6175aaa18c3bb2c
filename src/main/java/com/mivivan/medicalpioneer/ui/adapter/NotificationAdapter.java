/*
 * Binds system notifications: time, title, and an HTML detail rendered through Html.fromHtml. Two
 * toggle views switch the content between a full view with no line limit and a two-line preview;
 * each toggle hides itself and shows the other, so after a tap only one of them is visible.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.MessageModel;

public class NotificationAdapter extends BaseRecyclerAdapter<MessageModel> {
    @Override
    public void convert(BaseViewHolder holder, MessageModel item, int position) {
        holder.setText2(R.id.tv_time, item.getCreateTime());
        holder.setText2(R.id.tv_title, item.getInfoTitle());
        TextView contentView = (TextView) holder.getView(R.id.tv_content);
        contentView.setText(Html.fromHtml(item.getInfoDetail()));
        holder.getView(R.id.tv_down).setOnClickListener(view -> {
            view.setVisibility(View.GONE);
            holder.getView(R.id.tv_pick).setVisibility(View.VISIBLE);
            // Integer.MAX_VALUE removes the line cap so the whole message shows.
            contentView.setMaxLines(Integer.MAX_VALUE);
        });
        holder.getView(R.id.tv_pick).setOnClickListener(view -> {
            view.setVisibility(View.GONE);
            holder.getView(R.id.tv_down).setVisibility(View.VISIBLE);
            // Two lines is the collapsed preview length.
            contentView.setMaxLines(2);
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_system_notification;
    }
}
