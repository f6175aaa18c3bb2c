/*
 * Inflates item_community_message rows for a list of strings; convert binds nothing, so each row
 * shows the layout's own content.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;

public class CommunityMessageAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_community_message;
    }

    @Override
    public void convert(BaseViewHolder holder, String model, int position) {

    }
}
