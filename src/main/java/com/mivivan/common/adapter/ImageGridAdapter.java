/*
 * Shows a grid of image URLs loaded with Glide, with an optional edit mode. In edit mode, while
 * fewer than maxCount images exist, position 0 is an add cell and every image sits one position
 * later. Once the list is full the add cell disappears and positions match list indices again.
 * getItemCount, binding, clicks and deletion all apply this same offset, and listeners receive
 * image indices rather than adapter positions. The list is held by reference and changed in place
 * by addImage and the delete button.
 */
package com.mivivan.common.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivivan.common.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {
    /**
     * Default limit of 9 images; in edit mode it also decides whether the add cell is shown.
     */
    private int maxCount = 9;

    private boolean editable = false;

    private int addIconRes = R.mipmap.uploadn;

    private List<String> images;

    private OnAddClickListener addClickListener;

    private OnImageClickListener itemClickListener;

    private OnItemDeleteListener deleteListener;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnImageClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    /**
     * Only changes state; the grid reflects it after the next notify or rebind.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setAddIconRes(int addIconRes) {
        this.addIconRes = addIconRes;
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<String> getImages() {
        // When no list is set, this returns a new empty list that is not stored, so adding to it
        // does not affect the adapter.
        return images != null ? images : new ArrayList<String>();
    }

    public void setImages(List<String> images) {
        // Keeps the caller's list, so deletions made in the grid remove entries from that same
        // list.
        this.images = images;
        notifyDataSetChanged();
    }

    public void addImage(String image) {
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        // Reaching maxCount removes the add cell and shifts every position, so the whole grid is
        // rebound. Otherwise the new cell is inserted at the end, after the add cell in edit mode.
        int position = this.images.size();
        this.images.add(image);
        if (this.images.size() == maxCount) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(editable ? position + 1 : position);
        }
    }

    public void setAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    public void setItemClickListener(OnImageClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createImageViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ImageViewHolder) viewHolder, i);
    }

    @NonNull
    public ImageViewHolder createImageViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_grid_image, viewGroup, false);

        return new ImageViewHolder(itemView);
    }

    public void bindViewHolder(@NonNull final ImageViewHolder holder, final int position) {
        // The default image serves as both placeholder and error image, and centerCrop fills the
        // cell.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default);
        if (editable) {
            // in edit mode the first cell is the add button while there is room left
            if (position == 0 && (images == null || images.size() < maxCount)) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.imageView.setImageResource(addIconRes);
            } else {
                // With room left, cell 0 is the add button, so image i sits at position i+1; e.g.
                // with 3 of 9 images, position 2 shows images[1].
                if (images.size() < maxCount) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    String url = images.get(position - 1);
                    Glide.with(holder.imageView.getContext())
                            .load(url)
                            .apply(options)
                            .into(holder.imageView);
                } else {
                    // A full list has no add cell, so positions map directly to indices.
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    String url = images.get(position);
                    Glide.with(holder.imageView.getContext())
                            .load(url)
                            .apply(options)
                            .into(holder.imageView);
                }
            }
        } else {
            // Outside edit mode the delete button is hidden and every cell is an image.
            holder.deleteButton.setVisibility(View.GONE);
            String url = images.get(position);
            Glide.with(holder.imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(holder.imageView);
        }
        // The position is captured at bind time. It stays correct because every change this
        // adapter makes either appends at the end or rebinds all cells.
        holder.imageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (editable) {
                    if (position == 0 && (images == null || images.size() < maxCount)) {
                        if (addClickListener != null) {
                            addClickListener.onAddClick();
                        }
                    } else {
                        if (images.size() < maxCount) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(position - 1);
                            }
                        } else {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(position);
                            }
                        }
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = position;
                // Uses the same offset rule as binding: when the list is not full, position p is
                // image p-1. For a full list of 9, deleting position 4 removes images[4], and the
                // add cell then reappears.
                if (images.size() < maxCount) {
                    pos = position - 1;
                }
                images.remove(pos);
                // The whole grid rebinds because a removal can bring back the add cell and shift
                // every position.
                notifyDataSetChanged();
                if (deleteListener != null) {
                    // The listener gets the removed image's index after the list has already been
                    // shortened.
                    deleteListener.onItemDelete(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // In edit mode a full list gives size cells; otherwise there is one extra cell for the add
        // button, or 1 cell when no list is set. For example, 3 of 9 images gives 4 cells and 9 of
        // 9 gives 9.
        if (editable) {
            return (this.images != null && this.images.size() >= this.maxCount) ? this.images
                    .size() : (this.images != null ? this.images.size() + 1 : 1);
        } else {
            return this.images == null ? 0 : this.images.size();
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);

            // The item_grid_image layout must contain both iv_img and iv_delete.
            this.imageView = itemView.findViewById(R.id.iv_img);

            this.deleteButton = itemView.findViewById(R.id.iv_delete);
        }
    }
}
