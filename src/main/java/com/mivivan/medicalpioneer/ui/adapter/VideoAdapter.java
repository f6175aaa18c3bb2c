/*
 * Inflates item_video for each string item but binds nothing to it, so every row shows the layout
 * as defined.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;

public class VideoAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public void convert(BaseViewHolder holder, String item, int position) {

    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_video;
    }
}
