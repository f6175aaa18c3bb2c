/*
 * Shows comment replies in a RecyclerView, one item_reply_comment row per CommentModel.
 * onCreateViewHolder and onBindViewHolder pass the work to createCommentViewHolder and
 * bindCommentViewHolder. These fill in the avatar, name, time, text and a three-column picture
 * grid, and send row taps to the optional ItemSelectListener. prependComment sets the list,
 * adopting the caller's list as the backing list. appendComments grows that list, so
 * prependComment must run before appendComments. getItemCount reports zero until a list is set.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.CommentModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentReplyAdapter extends RecyclerView.Adapter {
    /**
     * Backing list. prependComment stores the caller's list reference, so later changes the caller
     * makes to that list appear here after a notify call.
     */
    private List<CommentModel> comments;
    private ItemSelectListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindCommentViewHolder((CommentReplyViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Inserts the comment at index 0 of the given list, creating a new list when it is null, then
     * makes that list the adapter's data and refreshes every row. Example: given [A, B] and
     * comment C, the list becomes [C, A, B]. The full refresh lets every row recompute its
     * divider, because the old first row now sits at position 1.
     */
    public void prependComment(CommentModel comment, List<CommentModel> comments) {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.add(0, comment);
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void appendComments(List<CommentModel> comments) {
        if (comments == null) {
            return;
        }
        // The old size is read before addAll so the insert notice starts right after the last
        // existing row. With 5 rows and 3 new comments, positions 5 to 7 are announced.
        int itemCount = getItemCount();
        this.comments.addAll(comments);
        notifyItemRangeInserted(itemCount, comments.size());
    }

    public CommentModel getComment(int position) {
        return comments.get(position);
    }

    @NonNull
    public CommentReplyViewHolder createCommentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentReplyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reply_comment, parent, false));
    }

    public void bindCommentViewHolder(@NonNull CommentReplyViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        CommentModel comment = getComment(position);
        // The divider is hidden only on the first row, so lines appear between rows but never
        // above the top one.
        viewHolder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ImageLoader.loadAvatar(context, comment.getAvatar(), viewHolder.avatarView);
        viewHolder.nameView.setText(comment.getNickName());
        viewHolder.timeView.setText(comment.getCreateTime());
        viewHolder.contentView.setText(comment.getCommentDetail());
        // imageUrl holds comma-separated URLs, and an empty value gives an empty grid. For
        // example, "a.jpg,b.jpg" gives two entries.
        List<String> pictures;
        if (StringUtils.isEmpty(comment.getImageUrl())) {
            pictures = new ArrayList<>();
        } else {
            pictures = Arrays.asList(comment.getImageUrl().split(","));
        }
        // Arrays.asList returns a fixed-size list backed by the split array, so set works in
        // place. Each URL gets the same image-processing query string appended, and this changed
        // list feeds both the grid and the picture viewer.
        for (int i = 0; i < pictures.size(); i++) {
            pictures.set(i, pictures.get(i)
                    + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw");
        }
        viewHolder.pictureAdapter.setImages(pictures);
        // Tapping a grid cell opens LookPictureActivity at the tapped index, with the whole list
        // of processed URLs.
        viewHolder.pictureAdapter.setItemClickListener(position1 -> {
            LookPictureActivity.start(context, position1, pictures);
        });
        // Setting the adapter again makes the grid rebuild its cells from the images just set,
        // instead of showing a recycled holder's old pictures.
        viewHolder.pictureList.setAdapter(viewHolder.pictureAdapter);
        // A tap reports the position captured at bind time. Taps that ClickGuard.isFastDoubleClick
        // flags are dropped before the listener is reached.
        viewHolder.itemView.setOnClickListener(v -> {
            if (!ClickGuard.isFastDoubleClick()) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Caches one row's views and builds its picture grid once per holder: a three-column
     * GridLayoutManager with its own ImageGridAdapter, which binding refills. Nested scrolling is
     * turned off so the grid does not take part in the outer list's scrolling, and its layout is
     * frozen.
     */
    class CommentReplyViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        Button focusButton;
        Button friendButton;
        RecyclerView pictureList;
        ImageGridAdapter pictureAdapter;

        public CommentReplyViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.v_divider);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            focusButton = (Button) itemView.findViewById(R.id.btn_focus);
            friendButton = (Button) itemView.findViewById(R.id.btn_friend);
            pictureList = (RecyclerView) itemView.findViewById(R.id.rv_list);
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            pictureList.setLayoutManager(layoutManager);
            pictureAdapter = new ImageGridAdapter();
            pictureList.setAdapter(pictureAdapter);
            pictureList.setNestedScrollingEnabled(false);
            pictureList.setLayoutFrozen(true);
        }

    }
}
