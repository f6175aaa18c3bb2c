/*
 * Displays comments, each with avatar, name, time, text, reply count, an image grid and focus and
 * adopt controls. setComments replaces the list, while addComments appends and notifies only the
 * new range. setCurrentUserId and setAdoptEnabled decide which buttons each row shows. Taps on the
 * buttons and on the row become CommentAction values sent to one listener, while an avatar tap
 * opens the commenter's friend screen directly.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.app.Activity;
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

import cn.droidlover.xdroidmvp.router.Router;
import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.CommentModel;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;
import com.mivivan.medicalpioneer.ui.community.CircleFriendActivity;
import com.mivivan.medicalpioneer.widget.LeanTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * Null until setComments runs. getItemCount treats null as empty, but addComments appends
     * directly and needs the list set first.
     */
    private List<CommentModel> comments;

    private CommentActionListener listener;

    /**
     * Compared with each comment's commentator id to hide the focus and adopt buttons on the
     * user's own comments. Setting it triggers no rebind, so it should be set before rows are
     * bound.
     */
    private String currentUserId;

    /**
     * When true, adopt buttons appear on other users' comments. The setter rebinds every row.
     */
    private boolean adoptEnabled = false;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((CommentViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setAdoptEnabled(boolean adoptEnabled) {
        this.adoptEnabled = adoptEnabled;
        notifyDataSetChanged();
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public void setComments(List<CommentModel> comments) {
        // A null argument becomes an empty list, so later reads and appends have a list to work
        // on.
        this.comments = comments == null ? new ArrayList<>() : comments;
        notifyDataSetChanged();
    }

    public void addComments(List<CommentModel> comments) {
        if (comments == null) return;

        // The start position is read before appending. For example, 20 existing plus 10 new
        // inserts positions 20 to 29.
        int position = getItemCount();
        this.comments.addAll(comments);
        notifyItemRangeInserted(position, comments.size());
    }

    public CommentModel getComment(int position) {
        return comments.get(position);
    }

    @NonNull
    public CommentViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    public void bindItem(@NonNull CommentViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        CommentModel item = getComment(position);

        ImageLoader.loadAvatar(context, item.getAvatar(), holder.avatar);
        holder.name.setText(item.getNickName());
        holder.time.setText(item.getCreateTime());
        holder.content.setText(item.getCommentDetail());
        holder.comment.setText(String.valueOf(item.getReplies()));
        holder.friendButton.setVisibility(View.GONE);
        // INVISIBLE keeps the button's space in the layout, unlike GONE. getCommentatorId must not
        // be null, because equals is called on it.
        holder.adoptButton.setVisibility(adoptEnabled && !item.getCommentatorId().equals(currentUserId) ? View.VISIBLE : View.INVISIBLE);
        holder.adoptLabel.setVisibility(item.getIsAdoption() == 1 ? View.VISIBLE : View.GONE);
        // The focus button is removed only on comments written by the current user.
        holder.focusButton.setVisibility(item.getCommentatorId().equals(currentUserId) ? View.GONE : View.VISIBLE);
        holder.focusButton.setSelected(item.getIsAttention() == 1);
        // The label follows the selected state set just above: attention value 1 shows had_focus,
        // and any other value shows focus.
        holder.focusButton.setText(context.getString(holder.focusButton.isSelected() ? R.string.had_focus : R.string.focus));

        List<String> images;
        // The image field holds comma-separated URLs, so "a.jpg,b.jpg" yields two entries. An
        // empty value gives an empty grid.
        if (StringUtils.isEmpty(item.getImageUrl())) {
            images = new ArrayList<>();
        } else {
            images = Arrays.asList(item.getImageUrl().split(","));
        }
        // Arrays.asList gives a fixed-size list that allows set but not add, so each URL is
        // rewritten in place with the same processing query appended.
        for (int i = 0; i < images.size(); i++) {
            String image = images.get(i);
            images.set(i, image + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw");
        }
        holder.imageAdapter.setImages(images);
        // The handler captures this row's rewritten list, so the picture viewer opens at the
        // tapped index among the same URLs.
        holder.imageAdapter.setItemClickListener(position1 -> LookPictureActivity.start(context, position1, images));
        holder.images.setAdapter(holder.imageAdapter);

        // The view's context is cast to Activity for the router. A context that is not an Activity
        // would throw when the avatar is tapped.
        holder.avatar.setOnClickListener(v ->
                Router.newIntent((Activity) context)
                        .to(CircleFriendActivity.class)
                        .putString("userId", item.getCommentatorId())
                        .launch());
        // Each callback passes the bound comment rather than its position, so the listener
        // receives the item itself.
        holder.focusButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommentAction(item, CommentAction.FOCUS);
            }
        });
        holder.friendButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommentAction(item, CommentAction.FRIEND);
            }
        });
        holder.adoptButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommentAction(item, CommentAction.ADOPT);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommentAction(item, CommentAction.REPLY);
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }


    /**
     * Receives the tapped comment and which control produced the tap.
     */
    public interface CommentActionListener {
        void onCommentAction(CommentModel comment, CommentAction action);
    }

    /**
     * Names the source of a callback: the focus, friend or adopt button, or REPLY for a tap on the
     * whole row.
     */
    public enum CommentAction {
        FOCUS,
        FRIEND,
        ADOPT,
        REPLY,
    }

    /**
     * Looks up each child view once at creation and builds a three-column image grid whose adapter
     * is reused on every bind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView time;
        TextView content;
        TextView comment;
        LeanTextView adoptLabel;
        Button focusButton;
        Button friendButton;
        Button adoptButton;
        RecyclerView images;

        ImageGridAdapter imageAdapter;

        public CommentViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_content);
            comment = itemView.findViewById(R.id.tv_comment);
            adoptLabel = itemView.findViewById(R.id.tv_adopt);
            focusButton = itemView.findViewById(R.id.btn_focus);
            friendButton = itemView.findViewById(R.id.btn_friend);
            adoptButton = itemView.findViewById(R.id.btn_adopt);
            images = itemView.findViewById(R.id.rv_list);

            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            images.setLayoutManager(layoutManager);

            imageAdapter = new ImageGridAdapter();
            images.setAdapter(imageAdapter);

            // With nested scrolling off and layout frozen, the grid does not scroll on its own
            // inside the outer list.
            images.setNestedScrollingEnabled(false);
            images.setLayoutFrozen(true);
        }
    }
}
