/*
 * Displays doctor review entries with avatar, sex icon, department and title, hospital, time,
 * disease, tags, remark and an image grid. setItems replaces the list, while addItems appends and
 * notifies only the inserted range. A row tap opens the doctor detail screen, guarded against fast
 * double taps. The delete icon reports the row position to the listener. A touch released on the
 * image grid is forwarded to the row's click handler.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.TagModel;
import com.mivivan.medicalpioneer.model.YelpModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorAdapter2 extends RecyclerView.Adapter {

    /**
     * Null until setItems runs. getItemCount reports 0 then, but addItems appends directly and
     * needs the list set first.
     */
    private List<YelpModel> items;

    private ItemSelectListener listener;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((DoctorViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<YelpModel> items) {
        // A null argument becomes an empty list, so later reads and appends have a list to work
        // on.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void addItems(List<YelpModel> items) {
        if (items == null) return;

        // The start position is read before appending. For example, with 10 rows and 5 new items,
        // positions 10 to 14 are inserted.
        int position = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(position, items.size());
    }

    public YelpModel getItem(int position) {
        return items.get(position);
    }

    @NonNull
    public DoctorViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoctorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yelp, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindItem(@NonNull DoctorViewHolder holder, int position) {
       Context context = holder.itemView.getContext();

        YelpModel item = getItem(position);

        ImageLoader.loadAvatar(context, item.getDoctorAvatar(), holder.avatar);
        holder.name.setText(item.getDoctorName());
        // Sex value 2 selects the female icon. Any other value, including 0, shows the male icon.
        if (item.getSex() == 2) {
            holder.sexIcon.setImageResource(R.mipmap.female);
        } else {
            holder.sexIcon.setImageResource(R.mipmap.male);
        }
        // Department and position are joined by one space. A null part prints as "null" through
        // string concatenation.
        holder.desc.setText(item.getDepartmentName() + " " + item.getDoctorPosition());
        holder.hospital.setText(item.getHospitalName());
        holder.time.setText(item.getCreateTime());
        // An empty disease name falls back to the undetermined string.
        holder.disease.setText(StringUtils.isEmpty(item.getDiseaseName()) ? context.getString(R.string.undetermined) : item.getDiseaseName());
        // Tag names keep their list order. A null tag list leaves the joined text empty, while the
        // tag label is still shown.
        List<String> tags = new ArrayList<>();
        if (item.getCommentTagsList() != null) {
            for (TagModel tag : item.getCommentTagsList()) {
                tags.add(tag.getTagName());
            }
        }

        // Names are joined with a full-width comma, so tags A and B become "A，B".
        holder.tag.setText(context.getString(R.string.show_tag, TextUtils.join("，", tags)));
        holder.content.setText(item.getAdditionalRemark());
        List<String> images;

        // The image field holds comma-separated URLs. An empty value yields an empty grid.
        if (StringUtils.isEmpty(item.getCommentImage())) {
            images = new ArrayList<>();
        } else {
            images = Arrays.asList(item.getCommentImage().split(","));
        }
        // The list from Arrays.asList has a fixed size, so each URL is rewritten in place with the
        // same query suffix.
        for (int i = 0; i < images.size(); i++) {
            String image = images.get(i);
            images.set(i, image + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw");
        }
        holder.imageAdapter.setImages(images);
        holder.imageAdapter.setItemClickListener(position1 -> LookPictureActivity.start(context, position1, images));
        // 图片列表抬起时转发为整项点击
        holder.images.setOnTouchListener((view, event) -> {
            // Returning false after the forward lets the grid carry on with its own touch
            // handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                holder.itemView.performClick();
            }
            return false;
        });
        // Passes the position captured at this bind, not the item.
        holder.deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // ClickGuard drops a tap that comes too soon after the previous one, so one quick
            // double tap starts the detail screen once.
            if (!ClickGuard.isFastDoubleClick()) {
                YelpModel doctor = getItem(position);
                DoctorDetailActivity.start(v.getContext(), doctor.getDoctorId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up each child view once at creation and builds a three-column image grid whose adapter
     * is reused across binds.
     */
    class DoctorViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        ImageView sexIcon;
        ImageView deleteButton;
        TextView name;
        TextView desc;
        TextView hospital;
        TextView time;
        TextView disease;
        TextView tag;
        TextView content;
        RecyclerView images;

        ImageGridAdapter imageAdapter;

        public DoctorViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.iv_avatar);
            sexIcon = itemView.findViewById(R.id.iv_sex);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            name = itemView.findViewById(R.id.tv_name);
            desc = itemView.findViewById(R.id.tv_desc);
            hospital = itemView.findViewById(R.id.tv_hospital);
            time = itemView.findViewById(R.id.tv_time);
            disease = itemView.findViewById(R.id.tv_disease);
            tag = itemView.findViewById(R.id.tv_tag);
            content = itemView.findViewById(R.id.tv_content);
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
