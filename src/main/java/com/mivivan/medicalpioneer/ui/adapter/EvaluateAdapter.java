/*
 * Adapts reviews to item_evaluate rows with its own list and view holder: create and bind delegate
 * to public helpers, setEvaluates replaces the list and addEvaluates appends a range. Binding
 * fills reviewer, time, disease, joined tags and remark text, then appends an image-processing
 * watermark query to each image URL and feeds them to a three-column grid whose taps open
 * LookPictureActivity.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.EvaluateModel;
import com.mivivan.medicalpioneer.model.TagModel;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter {
    private List<EvaluateModel> evaluates;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindEvaluate((EvaluateViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createEvaluateViewHolder(parent, viewType);
    }

    /**
     * 设置列表数据
     *
     * @param list 列表数据
     */
    public void setEvaluates(List<EvaluateModel> list) {
        // A null argument becomes an empty list so addEvaluates and getEvaluate work on a real
        // list.
        evaluates = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * 添加列表数据
     *
     * @param list 列表数据
     */
    public void addEvaluates(List<EvaluateModel> list) {
        if (list == null) {
            return;
        }

        // New rows start at the old count: with 8 reviews and 4 added, positions 8 to 11 are
        // notified as inserted.
        int basePos = getItemCount();
        evaluates.addAll(list);
        notifyItemRangeInserted(basePos, list.size());
    }

    /**
     * 获取指定位置的数据
     *
     * @param position 下标
     * @return 数据
     */
    public EvaluateModel getEvaluate(int position) {
        return evaluates.get(position);
    }

    @NonNull
    public EvaluateViewHolder createEvaluateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EvaluateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate, parent, false));
    }

    public void bindEvaluate(@NonNull EvaluateViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        EvaluateModel item = getEvaluate(position);

        ImageLoader.loadAvatar(context, item.getUserAvatar(), holder.avatarView);
        // When isAnonymous is 1 the name goes through StringUtils.maskAfterFirst instead of being
        // shown in full; any other value shows the name as is.
        holder.nameText.setText(item.getIsAnonymous() == 1 ? StringUtils.maskAfterFirst(item.getUserName()) : item.getUserName());
        holder.timeText.setText(item.getCreateTime());//时间展示
        // An empty disease name falls back to the undetermined string.
        holder.diseaseText.setText(StringUtils.isEmpty(item.getDiseaseName()) ? context.getString(R.string.undetermined) : item.getDiseaseName());

        // A null tag list yields an empty join, so show_tag is filled with nothing; tags A and B
        // give "A，B" joined with a full-width comma.
        List<String> tagList = new ArrayList<>();
        if (item.getCommentTagsList() != null) {
            for (TagModel tag : item.getCommentTagsList()) {
                tagList.add(tag.getTagName());
            }
        }

        holder.tagText.setText(context.getString(R.string.show_tag, TextUtils.join("，", tagList)));
        holder.contentText.setText(item.getAdditionalRemark());
        // The remark view is hidden when the remark is empty, so rows without one take no space.
        holder.contentText.setVisibility(StringUtils.isEmpty(item.getAdditionalRemark()) ? View.GONE : View.VISIBLE);

        List<String> images;
        // Images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two entries; the
        // split result is a fixed-size list backed by the array, which still allows set in the
        // loop below.
        if (StringUtils.isEmpty(item.getCommentImage())) {
            images = new ArrayList<>();
        } else {
            images = Arrays.asList(item.getCommentImage().split(","));
        }
        // Each URL gets the same processing query appended, so the grid and the picture viewer
        // both load the watermarked form.
        for (int i = 0; i < images.size(); i++) {
            // 水印
            images.set(i, images.get(i) + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw");
        }

        holder.imageAdapter.setImages(images);
        // The listener captures this bind's list, so the viewer opens at the tapped index among
        // this review's watermarked images.
        holder.imageAdapter.setItemClickListener(position1 -> {
            LookPictureActivity.start(context, position1, images);
        });
        holder.imageList.setAdapter(holder.imageAdapter);
    }

    @Override
    public int getItemCount() {
        return evaluates == null ? 0 : evaluates.size();
    }

    class EvaluateViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameText;
        TextView timeText;
        TextView diseaseText;
        TextView tagText;
        TextView contentText;
        RecyclerView imageList;
        ImageGridAdapter imageAdapter;

        public EvaluateViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_avatar);
            nameText = view.findViewById(R.id.tv_name);
            timeText = view.findViewById(R.id.tv_time);
            diseaseText = view.findViewById(R.id.tv_disease);
            tagText = view.findViewById(R.id.tv_tag);
            contentText = view.findViewById(R.id.tv_content);

            imageList = view.findViewById(R.id.rv_list);
            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 3);
            imageList.setLayoutManager(layoutManager);
            imageAdapter = new ImageGridAdapter();
            imageList.setAdapter(imageAdapter);

            // Nested scrolling is off and the layout is frozen, which stops the grid from
            // scrolling on its own inside the row.
            imageList.setNestedScrollingEnabled(false);
            imageList.setLayoutFrozen(true);
        }
    }
}
