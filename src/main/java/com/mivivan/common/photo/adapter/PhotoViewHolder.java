/*
 * Holds the image view a photo is loaded into and the choice view whose selected state shows the
 * item's selection, both found once per row so that binding skips findViewById.
 */
package com.mivivan.common.photo.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivivan.common.R;

class PhotoViewHolder extends RecyclerView.ViewHolder {
    ImageView photoImage;
    View choiceView;

    PhotoViewHolder(@NonNull View itemView) {
        super(itemView);
        photoImage = (ImageView) itemView.findViewById(R.id.trade_photo_list_item_img_iv);
        choiceView = itemView.findViewById(R.id.trade_photo_list_item_choice_iv);
    }
}
