/*
 * Lists hot search keywords separated by dividers. Tapping one opens the search screen with that
 * keyword.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.view.View;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.search.SearchActivity;

public class HotSearchAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public void convert(BaseViewHolder holder, String keyword, int position) {
        View dividerView = holder.getView(R.id.v_divider);
        // The first row hides its divider, so lines appear only between keywords.
        if (position == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        holder.setText2(R.id.tv_name, keyword);

        holder.itemView.setOnClickListener(view -> {
            // The keyword is read from the adapter by the bound position when the tap happens.
            String k = HotSearchAdapter.this.getItem(position);
            SearchActivity.startWithKeyword(view.getContext(), k);
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_hot_search;
    }
}
