/*
 * Lists keyword texts and reports taps to an optional listener by adapter position. It does no
 * navigation itself.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.view.View;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;

public class KeywordAdapter extends BaseRecyclerAdapter<String> {

    /**
     * May be null, in which case taps do nothing.
     */
    private ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, String keyword, int position) {
        holder.setText2(R.id.tv_name, keyword);
        // The anonymous listener captures the position from the most recent bind of this row, and
        // that is the index it reports.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_keyword;
    }
}
