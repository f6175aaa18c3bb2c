/*
 * Shows a list of PhotoItem in a RecyclerView, loading each path with Glide into a cell of fixed
 * height and showing the item's selected flag on its choice view. setPhotos replaces the whole
 * list and rebinds every row. One shared click listener reads the item and position from each
 * row's tag and forwards them to the PhotoItemClickListener.
 */
package com.mivivan.common.photo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivivan.common.R;
import com.mivivan.common.util.CollectionUtils;
import com.mivivan.common.util.DisplayUtils;
import com.mivivan.common.photo.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    private final List<PhotoItem> photos = new ArrayList<>();
    private PhotoItemClickListener listener;
    private final int itemSize;

    public PhotoListAdapter(Context context) {
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // Fits four cells per row after taking 20dp off the screen width: on a 1080px screen where
        // 20dp is 60px, (1080 - 60) / 4 = 255px.
        itemSize = (int) ((screenWidth - DisplayUtils.dpToPx(context, 20F)) / 4F);
    }

    /**
     * Items are copied into the adapter's own list; if CollectionUtils.isNotEmpty rejects the
     * input, the list is left empty.
     */
    public void setPhotos(List<PhotoItem> contracts) {
        photos.clear();
        if (CollectionUtils.isNotEmpty(contracts)) {
            photos.addAll(contracts);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_list, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        PhotoItem photo = photos.get(position);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only the height is set, and only when it differs, so rows already sized are not laid out
        // again.
        if (layoutParams.height != itemSize) {
            layoutParams.height = itemSize;
            holder.itemView.setLayoutParams(layoutParams);
        }
        // The position is the one at bind time; notifyDataSetChanged in setPhotos rebinds every
        // row, so the tags stay current after a list change.
        Pair<PhotoItem, Integer> tag = new Pair<>(photo, position);
        holder.itemView.setTag(tag);
        holder.itemView.setOnClickListener(itemClickListener);

        holder.choiceView.setSelected(photo.isSelected());
        // Glide loads each image at itemSize by itemSize pixels to match the cell.
        RequestOptions options = new RequestOptions().override(itemSize, itemSize);
        Glide.with(holder.photoImage.getContext()).load(photo.getPath()).apply(options).into(holder.photoImage);
    }

    @Override
    public void onViewRecycled(@NonNull PhotoViewHolder holder) {
        // for gc friendly
        holder.photoImage.setImageBitmap(null);

        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                Pair<PhotoItem, Integer> tag = (Pair<PhotoItem, Integer>) v.getTag();
                listener.onPhotoClick(tag.first, tag.second);
            }
        }
    };

    public void setListener(PhotoItemClickListener listener) {
        this.listener = listener;
    }
}
