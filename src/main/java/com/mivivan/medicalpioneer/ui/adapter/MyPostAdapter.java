/*
 * Lists posts, one row per PostModel, with author, time, reward, tagged content, group label,
 * adoption badge, counts and an image grid that can be shown or hidden. setList replaces the data
 * and appendList extends it, while RecyclerView's create and bind calls delegate to
 * createItemHolder and bindItem. Row taps open the post detail and label taps open the group page.
 * The delete icon only reports the row position to the optional ItemSelectListener, leaving any
 * removal to that listener. Each holder creates its ImageGridAdapter once, and bindItem refills
 * it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;
import com.mivivan.medicalpioneer.ui.community.CircleDetailActivity;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;
import com.mivivan.medicalpioneer.widget.LeanTextView;
import com.mivivan.medicalpioneer.widget.RoundedTagSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPostAdapter extends RecyclerView.Adapter {
    /**
     * Null until setList is called; getItemCount reports 0 in that state.
     */
    private List<PostModel> posts;
    /**
     * When null, tapping the delete icon has no effect.
     */
    private ItemSelectListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only holder factory used by
        // onCreateViewHolder.
        bindItem((PostViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setList(List<PostModel> list) {
        // Null input becomes an empty list; a non-null list is kept by reference.
        posts = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void appendList(List<PostModel> list) {
        // The count taken before addAll is the index of the first new row; with 8 posts and 4
        // appended, positions 8 to 11 are announced. Null input is ignored, and setList must have
        // set posts first.
        if (list == null) return;
        int start = getItemCount();
        posts.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public PostModel getItem(int position) {
        return posts.get(position);
    }


    /**
     * viewType is not used; every row inflates item_my_post without attaching it, since
     * RecyclerView does that.
     */
    @NonNull
    public PostViewHolder createItemHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
        return new PostViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_post, parent, false));
    }

    public void bindItem(@NonNull PostViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        PostModel model = getItem(position);

        ImageLoader.loadAvatar(context, model.getAvatar(), holder.avatarView);
        holder.nameView.setText(model.getNickName());
        // The view named gradeView receives the creation time.
        holder.gradeView.setText(model.getCreateTime());

        // Only a positive reward is shown; both branches set visibility, so a recycled row loses a
        // badge left from an earlier post.
        if (model.getRecourseAmount() > 0) {
            holder.rewardView.setText(context.getString(R.string.show_reward,
                    model.getRecourseAmount()));
            holder.rewardView.setVisibility(View.VISIBLE);
        } else {
            holder.rewardView.setVisibility(View.GONE);
        }

        String text = model.getPublishContent();

        // With a non-empty subject, show_post_content combines subject and body; otherwise only
        // the body is shown.
        if (StringUtils.isNotEmpty(model.getPublishSubject()))
            text = context.getString(R.string.show_post_content, model.getPublishSubject(),
                    model.getPublishContent());

        SpannableString spanText;
        // Tags follow the same order as in MutualHelpAdapter: status 2, then status 1, then
        // publishType 1. Only the leading character at index 0 to 1 is styled. The type-1 tag here
        // uses a different character from the one in that adapter.
        if (model.getPublishStatus() == 2) {
            spanText = new SpannableString("精" + text);
            spanText.setSpan(new RoundedTagSpan(Color.parseColor("#E7F4FB"),
                    Color.parseColor("#07A0F8"), context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_11)), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (model.getPublishStatus() == 1) {
            spanText = new SpannableString("顶" + text);
            spanText.setSpan(new RoundedTagSpan(Color.parseColor("#E6F9ED"),
                    Color.parseColor("#1DDA61"), context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_11)), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (model.getPublishType() == 1) {
            spanText = new SpannableString("求" + text);
            spanText.setSpan(new RoundedTagSpan(Color.parseColor("#FFF3F4"),
                    Color.parseColor("#F83F06"), context.getResources().getDimensionPixelSize(R.dimen.dp_2),
                    context.getResources().getDimensionPixelSize(R.dimen.dp_11)), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // No status or type match, so the text is shown with no tag.
            spanText = new SpannableString(text);
        }

        holder.contentView.setText(spanText);
        holder.labelView.setText(model.getGroupName());
        // The adoption badge appears only for helpStatus exactly 1.
        holder.adoptView.setVisibility(model.getHelpStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.commentView.setText(String.valueOf(model.getCommentsAmount()));
        holder.likeView.setText(String.valueOf(model.getLikesAmount()));

        // Comma-separated URLs; for example, "a,b,c" gives three images, each with the fixed
        // processing query appended below, while an empty value leaves the grid empty.
        List<String> images;
        if (StringUtils.isEmpty(model.getImageUrl())) {
            images = new ArrayList<>();
        } else {
            images = Arrays.asList(model.getImageUrl().split(","));
        }
        for (int i = 0; i < images.size(); i++) {
            images.set(i, images.get(i)
                    + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw");
        }
        holder.adapter.setImages(images);
        holder.adapter.setItemClickListener(clickedPosition -> LookPictureActivity.start(context, clickedPosition, images));

        // The show/hide button is visible only when the grid holds at least one image after
        // setImages.
        holder.pictureButton.setVisibility(holder.adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // The selected state drives both the label and the grid: selected shows hide_picture and
        // makes the grid visible, and a second tap reverses both.
        holder.pictureButton.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            holder.pictureButton.setText(v.isSelected() ? R.string.hide_picture : R.string.look_picture);
            holder.list.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
        });
        holder.list.setAdapter(holder.adapter);

        // Only the bound position is reported; removing the row and notifying the adapter are left
        // to the listener.
        holder.deleteButton.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemSelected(position);
        });

        // A tap on the group label opens the group page for this post's groupId instead of the
        // post detail.
        holder.labelView.setOnClickListener(v -> CircleDetailActivity.start(context, model.getGroupId()));

        // Re-reads the model at the bound position and opens its detail page by post id.
        holder.itemView.setOnClickListener(v -> {
            PostModel clickedModel = getItem(position);
            PostDetailActivity.start(v.getContext(), clickedModel.getId());
        });

    }

    @Override
    public int getItemCount() {
        // The null check makes the count 0 before setList has run.
        return posts == null ? 0 : posts.size();
    }


    /**
     * Holds one row's views; the grid adapter is created once here and refilled in bindItem.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView gradeView;
        TextView rewardView;
        ImageView deleteButton;
        TextView contentView;
        TextView labelView;
        TextView commentView;
        TextView likeView;
        LeanTextView adoptView;
        Button pictureButton;
        RecyclerView list;
        ImageGridAdapter adapter;

        PostViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            gradeView = itemView.findViewById(R.id.tv_grade);
            rewardView = itemView.findViewById(R.id.tv_reward);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            contentView = itemView.findViewById(R.id.tv_content);
            labelView = itemView.findViewById(R.id.tv_label);
            commentView = itemView.findViewById(R.id.tv_comment);
            likeView = itemView.findViewById(R.id.tv_like);
            adoptView = itemView.findViewById(R.id.tv_adopt);
            pictureButton = itemView.findViewById(R.id.btn_picture);

            //图片表格
            list = itemView.findViewById(R.id.rv_list);
            // A three-column grid with nested scrolling off and a frozen layout, so it sits as a
            // fixed block inside the row instead of scrolling on its own.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            list.setLayoutManager(gridLayoutManager);
            adapter = new ImageGridAdapter();
            list.setAdapter(adapter);
            list.setNestedScrollingEnabled(false);
            list.setLayoutFrozen(true);
        }
    }
}
