/*
 * Binds a list of PostModel items to community post rows in a RecyclerView. setPosts replaces the
 * whole list and redraws every row, while addPosts appends a page and announces only the new
 * range. onBindViewHolder fills each row from getItem, including a one-character tag prefix on the
 * text and a nested three-column image grid that stays hidden until the row's picture button
 * toggles it. Taps on the row, the group label or an image open other screens with the post id,
 * the group id or the image list.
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
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;
import com.mivivan.medicalpioneer.widget.LeanTextView;
import com.mivivan.medicalpioneer.widget.RoundedTagSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Declared with the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder
 * and casts it to PostViewHolder, which onCreateViewHolder always returns.
 */
public class PostAdapter2 extends RecyclerView.Adapter{

    /**
     * Null until setPosts runs; getItemCount treats null as empty, while addPosts writes into it
     * directly, so setPosts must be called first.
     */
    private List<PostModel> posts;

    public void setPosts(List<PostModel> posts) {
        // A null argument becomes an empty ArrayList so later addPosts calls have a list to append
        // to; a non-null list is stored as given, so the caller and the adapter share the same
        // list object.
        this.posts = posts == null ? new ArrayList<>() : posts;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. Appends after the current items and inserts only the new
     * range, starting at the old count.
     */
    public void addPosts(List<PostModel> posts) {
        if (posts == null) {
            return;
        }
        // Taken before addAll so it marks the first new position, e.g. 10 existing plus 5 new
        // inserts positions 10 to 14.
        int size = getItemCount();
        this.posts.addAll(posts);
        notifyItemRangeInserted(size, posts.size());
    }

    /**
     * Follows List.get, so a position outside 0 to getItemCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public PostModel getItem(int position) {
        return posts.get(position);
    }

    @Override
    @NonNull
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return  new PostViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_community, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostViewHolder viewHolder = (PostViewHolder)holder;
        Context context = holder.itemView.getContext();
        PostModel post = getItem(position);
        ImageLoader.loadAvatar(context, post.getAvatar(), viewHolder.avatar);
        viewHolder.nickname.setText(post.getNickName());
        // The grade view shows the post's creation time.
        viewHolder.grade.setText(post.getCreateTime());
        // Only a positive amount shows the reward label; zero or less hides it with GONE so it
        // takes no space. Both branches set visibility because a recycled row may still carry an
        // earlier post's state.
        if (post.getRecourseAmount() > 0) {
            viewHolder.reward.setText(context.getString(R.string.show_reward, post.getRecourseAmount()));
            viewHolder.reward.setVisibility(View.VISIBLE);
        } else {
            viewHolder.reward.setVisibility(View.GONE);
        }
        // Without a subject the body is shown alone; with a non-empty subject both go through the
        // show_post_content format string.
        String content = post.getPublishContent();
        if (StringUtils.isNotEmpty(post.getPublishSubject())) {
            content = context.getString(R.string.show_post_content, post.getPublishSubject(), post.getPublishContent());
        }

        // At most one tag is added, checked in this order: publish status 2, then status 1, then
        // publish type 1. For example, a post with status 1 and type 1 gets only the status-1 tag.
        // The tag is one character put in front of the text, and the RoundedTagSpan covers just
        // index 0 to 1, using its own pair of colors and two dimension resources.
        SpannableString spannableString;
        if (post.getPublishStatus() == 2) {
            content =  "精" + content;
            spannableString = new SpannableString(content);
            spannableString.setSpan(new RoundedTagSpan(Color.parseColor("#E7F4FB"),
                    Color.parseColor("#07A0F8"), context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_11)),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else if(post.getPublishStatus() == 1) {
            content =  "顶" + content;
            spannableString = new SpannableString(content);
            spannableString.setSpan(new RoundedTagSpan(Color.parseColor("#E6F9ED"),
                    Color.parseColor("#1DDA61"), context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_11)),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else if(post.getPublishType() == 1) {
            content =  "问" + content;
            spannableString = new SpannableString(content);
            spannableString.setSpan(new RoundedTagSpan(Color.parseColor("#FFF3F4"),
                    Color.parseColor("#F83F06"), context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_11)),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(content);
        }
        viewHolder.content.setText(spannableString);
        viewHolder.label.setText(post.getGroupName());
        viewHolder.comment.setText(String.valueOf(post.getCommentsAmount()));
        viewHolder.like.setText(String.valueOf(post.getLikesAmount()));
        viewHolder.adopt.setVisibility(post.getHelpStatus() == 1 ? View.VISIBLE : View.GONE);
        // The image field holds comma-separated URLs; an empty field gives an empty list.
        // Arrays.asList returns a fixed-size list that still allows set, which the loop below
        // relies on.
        List<String> urlList;
        if (StringUtils.isEmpty(post.getImageUrl())) {
            urlList = new ArrayList<>();
        } else {
            urlList = Arrays.asList(post.getImageUrl().split(","));
        }

        // Each URL gets the same fixed query-string suffix appended in place. For example, the
        // field "a,b" becomes two entries, a and b, each followed by the suffix.
        for (int i = 0; i < urlList.size(); i++) {
            final String addWaterMaskUrl= "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw";
            urlList.set(i, urlList.get(i) + addWaterMaskUrl);
        }
        viewHolder.pictureAdapter.setImages(urlList);
        // Effectively final copy for the click lambda, so the image viewer receives the suffixed
        // URLs along with the tapped index.
        final List<String> images = urlList;
        viewHolder.pictureAdapter.setItemClickListener(position1 -> LookPictureActivity.start(context, position1, images));
        // Setting the adapter again after setImages makes the grid show this post's images.
        viewHolder.pictureList.setAdapter(viewHolder.pictureAdapter);
        // The picture toggle appears only when there is at least one image.
        viewHolder.pictureButton.setVisibility(viewHolder.pictureAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // Each tap flips the button's selected state. The label and the grid then follow that
        // state: selected shows the grid with the hide text, unselected hides the grid.
        viewHolder.pictureButton.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            viewHolder.pictureButton.setText(v.isSelected() ? R.string.hide_picture : R.string.look_picture);
            viewHolder.pictureList.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
        });
        viewHolder.label.setOnClickListener(v -> CircleDetailActivity.start(context, post.getGroupId()));
        // Opens PostDetailActivity with the id of the post at the position this row was bound to.
        viewHolder.itemView.setOnClickListener(v -> {
            PostModel model = getItem(position);
            PostDetailActivity.start(v.getContext(), model.getId());
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setPosts has supplied a list.
        return posts == null ? 0 : posts.size();
    }

    /**
     * Looks up the row's views and sets up its nested image grid once per inflated row, so binding
     * only has to fill in data.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView grade;
        TextView reward;
        TextView content;
        TextView label;
        TextView comment;
        TextView like;
        LeanTextView adopt;
        Button pictureButton;
        RecyclerView pictureList;
        ImageGridAdapter pictureAdapter;

        PostViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_name);
            grade = itemView.findViewById(R.id.tv_grade);
            reward = itemView.findViewById(R.id.tv_reward);
            content = itemView.findViewById(R.id.tv_content);
            label = itemView.findViewById(R.id.tv_label);
            comment = itemView.findViewById(R.id.tv_comment);
            like = itemView.findViewById(R.id.tv_like);
            adopt = itemView.findViewById(R.id.tv_adopt);
            pictureButton = itemView.findViewById(R.id.btn_picture);
            pictureList = itemView.findViewById(R.id.rv_list);
            // Three images per grid row.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            pictureList.setLayoutManager(layoutManager);
            pictureAdapter = new ImageGridAdapter();
            pictureList.setAdapter(pictureAdapter);
            // Keeps the inner grid out of nested scrolling with the outer list.
            pictureList.setNestedScrollingEnabled(false);
            pictureList.setLayoutFrozen(true);
        }
    }
}
