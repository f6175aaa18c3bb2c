/*
 * Receives a tapped photo and the adapter position it was bound at.
 */
package com.mivivan.common.photo.adapter;

import com.mivivan.common.photo.model.PhotoItem;

public interface PhotoItemClickListener {
    void onPhotoClick(PhotoItem photo, int position);
}
