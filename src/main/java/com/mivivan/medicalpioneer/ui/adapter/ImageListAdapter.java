/*
 * Shows image URLs as center-cropped thumbnails. Tapping one opens the picture viewer on the full
 * list, starting at that image's position.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;

public class ImageListAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public void convert(BaseViewHolder holder, String url, int position) {
        Context context = holder.itemView.getContext();
        ImageLoader.loadCenterCrop(context, url, (ImageView) holder.getView(R.id.iv_img));

        holder.itemView.setOnClickListener(view -> {
            // Passing the position together with all items lets the viewer open on the tapped
            // image and page through the rest.
            LookPictureActivity.start(context, position, this.getItems());
        });
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_list_image;
    }
}
