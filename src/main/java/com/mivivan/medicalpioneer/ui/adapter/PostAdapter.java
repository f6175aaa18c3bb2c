/*
 * Shows community posts in item_post rows: avatar, name, an adopted marker, a reward amount, the
 * subject and body with an optional leading tag, time, read and comment counts, and a picture grid
 * the user can hide. setPosts replaces the list and appendPosts adds to its end, so setPosts must
 * run first. onCreateViewHolder and onBindViewHolder pass the work to createPostViewHolder and
 * bindPostViewHolder. Tapping a row opens PostDetailActivity with the post's id, and the picture
 * button shows or hides that row's grid.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;
import com.mivivan.medicalpioneer.widget.LeanTextView;
import com.mivivan.medicalpioneer.widget.RoundedTagSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter {
    private List<PostModel> posts;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindPostViewHolder((PostViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPostViewHolder(parent, viewType);
    }

    public void setPosts(List<PostModel> posts) {
        // Null becomes an empty list so appendPosts can add to it later. A non-null list is stored
        // as given, by reference.
        this.posts = posts == null ? new ArrayList<>() : posts;
        notifyDataSetChanged();
    }

    public void appendPosts(List<PostModel> posts) {
        if (posts == null) {
            return;
        }
        // The old count is read before adding, so the insert range starts after the current last
        // row. Example: 10 posts plus 5 new ones announces positions 10 to 14.
        int itemCount = getItemCount();
        this.posts.addAll(posts);
        notifyItemRangeInserted(itemCount, posts.size());
    }

    public PostModel getPost(int position) {
        return posts.get(position);
    }

    @NonNull
    public PostViewHolder createPostViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_post, parent, false));
    }

    public void bindPostViewHolder(@NonNull PostViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        PostModel post = getPost(position);
        ImageLoader.loadAvatar(context, post.getAvatar(), viewHolder.avatarView);
        viewHolder.nameView.setText(post.getNickName());
        // The adopted marker shows only when helpStatus is 1.
        viewHolder.adoptView.setVisibility(post.getHelpStatus() == 1 ? View.VISIBLE : View.GONE);
        // The reward label is the show_reward format of the amount and appears only for amounts
        // above 0.
        if (post.getRecourseAmount() > 0) {
            viewHolder.rewardView.setText(context.getString(R.string.show_reward, post.getRecourseAmount()));
            viewHolder.rewardView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rewardView.setVisibility(View.GONE);
        }
        // With a non-empty subject, the text is the show_post_content format of subject and body.
        // Otherwise it is the body alone.
        String contentString = post.getPublishContent();
        if (StringUtils.isNotEmpty(post.getPublishSubject())) {
            contentString = context.getString(R.string.show_post_content, post.getPublishSubject(), post.getPublishContent());
        }
        // At most one tag is drawn. The publishStatus checks come before publishType, so a post
        // with publishStatus 2 gets "精" even when its publishType is 1. Each tag is its own
        // background and text colour, with the dp_2 and dp_11 sizes.
        SpannableString spannableString;
        if (post.getPublishStatus() == 2) {
            String prefix = "精";
            spannableString = new SpannableString(prefix + contentString);
            // The span covers 0 to prefix.length(), which is exactly the one tag character, so the
            // text after it keeps normal styling.
            spannableString.setSpan(new RoundedTagSpan(Color.parseColor("#E7F4FB"), Color.parseColor("#07A0F8"),
                            context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                            context.getResources().getDimensionPixelSize(R.dimen.dp_11)),
                    0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (post.getPublishStatus() == 1) {
            String prefix = "顶";
            spannableString = new SpannableString(prefix + contentString);
            spannableString.setSpan(new RoundedTagSpan(Color.parseColor("#E6F9ED"), Color.parseColor("#1DDA61"),
                            context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                            context.getResources().getDimensionPixelSize(R.dimen.dp_11)),
                    0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (post.getPublishType() == 1) {
            String prefix = "问";
            spannableString = new SpannableString(prefix + contentString);
            spannableString.setSpan(new RoundedTagSpan(Color.parseColor("#FFF3F4"), Color.parseColor("#F83F06"),
                            context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                            context.getResources().getDimensionPixelSize(R.dimen.dp_11)),
                    0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(contentString);
        }
        viewHolder.contentView.setText(spannableString);
        viewHolder.timeView.setText(post.getCreateTime());
        // String.valueOf makes setText receive text. An int argument would be treated as a string
        // resource id.
        viewHolder.lookView.setText(String.valueOf(post.getReadingAmount()));
        viewHolder.commentView.setText(String.valueOf(post.getCommentsAmount()));
        // imageUrl holds comma-separated URLs, and an empty value gives an empty grid. For
        // example, "a.jpg,b.jpg" gives two entries.
        List<String> pictures;
        if (StringUtils.isEmpty(post.getImageUrl())) {
            pictures = new ArrayList<>();
        } else {
            pictures = Arrays.asList(post.getImageUrl().split(","));
        }
        // Arrays.asList's fixed-size list allows set, so each URL gets the same image-processing
        // query string in place. The same list is shown in the grid and passed to
        // LookPictureActivity.
        for (int i = 0; i < pictures.size(); i++) {
            pictures.set(i, pictures.get(i)
                    + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw");
        }
        viewHolder.pictureAdapter.setImages(pictures);
        viewHolder.pictureAdapter.setItemClickListener(position1 -> {
            LookPictureActivity.start(context, position1, pictures);
        });
        // Setting the adapter again makes the grid rebuild its cells from the images just set.
        viewHolder.pictureList.setAdapter(viewHolder.pictureAdapter);
        // The button's visibility follows pictureAdapter.getItemCount() after the new images are
        // set, so posts without pictures have no button.
        viewHolder.pictureButton.setVisibility(viewHolder.pictureAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // The button's selected state is the toggle. Each tap flips it, then sets the label to
        // hide_picture or look_picture and shows or hides the grid to match.
        viewHolder.pictureButton.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            viewHolder.pictureButton.setText(v.isSelected() ? R.string.hide_picture : R.string.look_picture);
            viewHolder.pictureList.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
        });
        // The post is looked up at tap time from the position captured during binding.
        viewHolder.itemView.setOnClickListener(v -> {
            PostModel post1 = getPost(position);
            PostDetailActivity.start(v.getContext(), post1.getId());
        });
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    /**
     * Caches one post row's views and builds its three-column picture grid once per holder. The
     * grid's ImageGridAdapter is refilled on each bind. Nested scrolling is off and the grid's
     * layout is frozen.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView gradeView;
        LeanTextView adoptView;
        TextView rewardView;
        TextView contentView;
        TextView timeView;
        TextView lookView;
        TextView commentView;

        Button pictureButton;
        RecyclerView pictureList;
        ImageGridAdapter pictureAdapter;

        PostViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            gradeView = (TextView) itemView.findViewById(R.id.tv_grade);
            adoptView = (LeanTextView) itemView.findViewById(R.id.tv_adopt);
            rewardView = (TextView) itemView.findViewById(R.id.tv_reward);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            lookView = (TextView) itemView.findViewById(R.id.tv_look);
            commentView = (TextView) itemView.findViewById(R.id.tv_comment);
            pictureButton = (Button) itemView.findViewById(R.id.btn_picture);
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
