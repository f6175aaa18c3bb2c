/*
 * Shows a list of MutualHelpModel entries, each pairing the user's own comment with a summary of
 * the post it was written on. The comment part has an avatar, text, time and image grid; the post
 * part has author, time, adoption badge, reward, tagged text, a second image grid, group and
 * counts. Data enters through setList, which replaces the list, or appendList, which adds to its
 * end. RecyclerView's create and bind calls delegate to createItemHolder and bindItem. Each holder
 * owns two ImageGridAdapter instances made once in its constructor and refilled on every bind.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.MutualHelpModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;
import com.mivivan.medicalpioneer.widget.LeanTextView;
import com.mivivan.medicalpioneer.widget.RoundedTagSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MutualHelpAdapter extends RecyclerView.Adapter {
    /**
     * Null until setList is called; getItemCount reports 0 in that state, and setList turns null
     * input into an empty list.
     */
    private List<MutualHelpModel> mutualHelpList;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only holder factory used by
        // onCreateViewHolder.
        bindItem((MutualHelpViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setList(List<MutualHelpModel> list) {
        // The given list is stored by reference, so later appendList calls add to that same list
        // object.
        mutualHelpList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void appendList(List<MutualHelpModel> list) {
        // Null input is ignored; appending relies on setList having set mutualHelpList first.
        if (list == null) return;
        // The old count is taken before adding, so it is the index of the first new row; with 10
        // rows and 5 appended, rows 10 to 14 are inserted.
        int start = getItemCount();
        mutualHelpList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public MutualHelpModel getItem(int position) {
        return mutualHelpList.get(position);
    }


    /**
     * viewType is not used, so every row inflates item_my_mutual_help; attachToRoot is false
     * because RecyclerView attaches the view itself.
     */
    @NonNull
    public MutualHelpViewHolder createItemHolder(@NonNull ViewGroup parent,
                                                              int viewType) {
        return new MutualHelpViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_mutual_help, parent, false));
    }

    /**
     * Binds in two halves: the commenter's own part first, then the post returned by
     * getPublishInfo, which this method expects to be non-null.
     */
    public void bindItem(@NonNull MutualHelpViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        MutualHelpModel model = getItem(position);

        ImageLoader.loadAvatar(context, model.getAvatar(), holder.avatarView);
        holder.contentView.setText(model.getCommentDetail());
        holder.timeView.setText(model.getCreateTime());

        List<String> images;
        // imageUrl holds comma-separated URLs; for example, "a.jpg,b.jpg" gives two entries, while
        // an empty value gives an empty list and an empty grid.
        if (StringUtils.isEmpty(model.getImageUrl())) {
            images = new ArrayList<>();
        } else {
            images = Arrays.asList(model.getImageUrl().split(","));
        }
        // Each URL gets the same fixed image-processing query appended, so "a.jpg" becomes
        // "a.jpg?x-oss-process=..."; the fixed-size list from Arrays.asList still allows set, so
        // entries are replaced in place.
        for (int i = 0; i < images.size(); i++) {
            images.set(i, images.get(i)
                    + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw");
        }
        holder.adapter.setImages(images);
        // The lambda captures this row's decorated list, so the picture viewer receives the same
        // URLs the grid shows and opens at the tapped index.
        holder.adapter.setItemClickListener(clickedPosition -> LookPictureActivity.start(context, clickedPosition, images));
        holder.imageList.setAdapter(holder.adapter);

        // Re-reads the model at the bound position and opens the detail page of the post this
        // comment belongs to, by its publishId.
        holder.itemView.setOnClickListener(v -> {
            MutualHelpModel clickedModel = getItem(position);
            PostDetailActivity.start(v.getContext(), clickedModel.getPublishId());
        });

        PostModel postModel = model.getPublishInfo();
        // From here on, the fields come from the post, not from the comment.
        ImageLoader.loadAvatar(context, postModel.getAvatar(), holder.otherAvatarView);
        holder.otherNameView.setText(postModel.getNickName());
        holder.otherTimeView.setText(postModel.getCreateTime());
        // The adoption badge shows only when helpStatus is exactly 1.
        holder.adoptView.setVisibility(postModel.getHelpStatus() == 1 ? View.VISIBLE : View.GONE);

        // Only a positive amount is shown; both branches set visibility, so a recycled row drops a
        // badge it showed for an earlier item.
        if (postModel.getRecourseAmount() > 0) {
            holder.rewardView.setText(context.getString(R.string.show_reward, postModel.getRecourseAmount()));
            holder.rewardView.setVisibility(View.VISIBLE);
        } else {
            holder.rewardView.setVisibility(View.GONE);
        }

        String text = postModel.getPublishContent();

        // With a non-empty subject, show_post_content combines subject and body; otherwise the
        // body alone is shown.
        if (StringUtils.isNotEmpty(postModel.getPublishSubject()))
            text = context.getString(R.string.show_post_content, postModel.getPublishSubject(),
                    postModel.getPublishContent());

        SpannableString spanText;
        // Tag priority is status 2, then status 1, then publishType 1; a post with status 2 and
        // type 1 gets only the first tag. Each tag is one character placed before the text, and
        // the span over indexes 0 to 1 draws just that character as a rounded badge with its own
        // background and text colours.
        if (postModel.getPublishStatus() == 2) {
            spanText = new SpannableString("精" + text);
            // dp_2 and dp_11 are resolved to pixel sizes before they are passed to RoundedTagSpan;
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the span on the first character only.
            spanText.setSpan(new RoundedTagSpan(Color.parseColor("#E7F4FB"),
                    Color.parseColor("#07A0F8"), context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_11)), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (postModel.getPublishStatus() == 1) {
            spanText = new SpannableString("顶" + text);
            spanText.setSpan(new RoundedTagSpan(Color.parseColor("#E6F9ED"),
                    Color.parseColor("#1DDA61"), context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_11)), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (postModel.getPublishType() == 1) {
            spanText = new SpannableString("问" + text);
            spanText.setSpan(new RoundedTagSpan(Color.parseColor("#FFF3F4"),
                    Color.parseColor("#F83F06"), context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_11)), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Any other status and type combination shows the text with no tag.
            spanText = new SpannableString(text);
        }

        holder.otherContentView.setText(spanText);

        // The post's images go through the same split-and-append steps as the comment's images
        // above, but they fill the second grid.
        List<String> postImages;
        if (StringUtils.isEmpty(postModel.getImageUrl())) {
            postImages = new ArrayList<>();
        } else {
            postImages = Arrays.asList(postModel.getImageUrl().split(","));
        }
        for (int i = 0; i < postImages.size(); i++) {
            postImages.set(i, postImages.get(i)
                    + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw");
        }
        holder.otherAdapter.setImages(postImages);
        holder.otherAdapter.setItemClickListener(clickedPosition -> LookPictureActivity.start(context, clickedPosition, postImages));
        holder.otherImageList.setAdapter(holder.otherAdapter);

        holder.labelView.setText(postModel.getGroupName());
        holder.commentView.setText(String.valueOf(postModel.getCommentsAmount()));
        holder.likeView.setText(String.valueOf(postModel.getLikesAmount()));

    }

    @Override
    public int getItemCount() {
        // The null check lets RecyclerView ask for the count before setList has run.
        return mutualHelpList == null ? 0 : mutualHelpList.size();
    }


    /**
     * Holds the views for both halves of the row and one grid adapter per half, created once here
     * and refilled by bindItem.
     */
    class MutualHelpViewHolder extends RecyclerView.ViewHolder{

        ImageView avatarView;
        TextView contentView;
        TextView timeView;
        TextView commentView;
        TextView likeView;
        TextView labelView;
        RecyclerView imageList;
        ImageGridAdapter adapter;
        ImageView otherAvatarView;
        TextView otherNameView;
        TextView otherTimeView;
        LeanTextView adoptView;
        TextView rewardView;
        TextView otherContentView;
        RecyclerView otherImageList;
        ImageGridAdapter otherAdapter;

        MutualHelpViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            otherAvatarView = itemView.findViewById(R.id.iv_other_avatar);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            commentView = itemView.findViewById(R.id.tv_comment);
            likeView = itemView.findViewById(R.id.tv_like);
            labelView = itemView.findViewById(R.id.tv_label);
            otherNameView = itemView.findViewById(R.id.tv_other_name);
            otherTimeView = itemView.findViewById(R.id.tv_other_time);
            otherContentView = itemView.findViewById(R.id.tv_other_content);
            rewardView = itemView.findViewById(R.id.tv_reward);
            adoptView = itemView.findViewById(R.id.tv_adopt);


            //图片表格
            imageList = itemView.findViewById(R.id.rv_list);
            // Three images per grid row. Nested scrolling is turned off so drags go to the outer
            // list, and the frozen layout keeps the grid from scrolling by itself.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            imageList.setLayoutManager(gridLayoutManager);
            adapter = new ImageGridAdapter();
            imageList.setAdapter(adapter);
            imageList.setNestedScrollingEnabled(false);
            imageList.setLayoutFrozen(true);

            // The second grid, for the post's images, is set up the same way.
            otherImageList = itemView.findViewById(R.id.rv_other_list);
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(itemView.getContext(), 3);
            otherImageList.setLayoutManager(gridLayoutManager1);
            otherAdapter = new ImageGridAdapter();
            otherImageList.setAdapter(otherAdapter);
            otherImageList.setNestedScrollingEnabled(false);
            otherImageList.setLayoutFrozen(true);
        }
    }
}
