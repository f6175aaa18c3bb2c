/*
 * Adapts a list of doctors to item_doctor rows with its own list and view holder rather than a
 * shared base adapter. onCreateViewHolder and onBindViewHolder delegate to createDoctorViewHolder
 * and bindDoctor, which are public and can be called directly. setDoctors replaces the list and
 * redraws everything, while addDoctors appends and notifies only the inserted range. Each row
 * nests a non-scrolling flexbox list of labels, and a tap on the row or its labels opens
 * DoctorDetailActivity for that doctor.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.ui.home.DoctorDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setDoctors runs; getItemCount treats null as zero items.
     */
    private List<DoctorModel> doctors;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DoctorViewHolder instances.
        bindDoctor((DoctorViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDoctorViewHolder(parent, viewType);
    }

    /**
     * 设置列表数据
     *
     * @param list 列表数据
     */
    public void setDoctors(List<DoctorModel> list) {
        // A null argument becomes an empty list, so getDoctor and addDoctors work on a real list;
        // a non-null list is kept by reference, so the caller and this adapter share later changes
        // to it.
        doctors = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * 添加列表数据
     *
     * @param list 列表数据
     */
    public void addDoctors(List<DoctorModel> list) {
        if (list == null) {
            return;
        }

        // The new items start at the old size. For example, with 10 items and 5 added, the
        // inserted range is 10 to 14.
        int basePos = getItemCount();
        doctors.addAll(list);
        notifyItemRangeInserted(basePos, list.size());
    }

    /**
     * 获取指定位置的数据
     *
     * @param position 下标
     * @return 数据
     */
    public DoctorModel getDoctor(int position) {
        return doctors.get(position);
    }

    /**
     * 返回列表是否为空
     *
     * @return 是否为空
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @NonNull
    public DoctorViewHolder createDoctorViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoctorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindDoctor(@NonNull DoctorViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        DoctorModel item = getDoctor(position);
        ImageLoader.loadAvatar(context, item.getDoctorAvatar(), holder.avatarView);
        holder.nameText.setText(item.getDoctorName());
        // Only sex value 2 picks the female icon; 1, 0 or any other value shows the male icon.
        if (item.getSex() == 2) {
            holder.sexIcon.setImageResource(R.mipmap.female);
        } else {
            holder.sexIcon.setImageResource(R.mipmap.male);
        }

        holder.descText.setText(item.getDepartmentName() + " " + item.getDoctorPosition());
        holder.hospitalText.setText(item.getHospitalName());

        // The holder's label adapter is refilled on each bind and set on the list again, so a
        // recycled row shows this doctor's labels rather than the previous ones.
        holder.labelAdapter.setItems(item.getDoctorLabels());
        holder.labelList.setAdapter(holder.labelAdapter);

        // The specialty is HTML-escaped before it goes into tip_good, so characters like < or & in
        // it show as text while any markup in the format string is still rendered by fromHtml.
        holder.goodText.setText(Html.fromHtml(context.getString(R.string.tip_good, TextUtils.htmlEncode(item.getSpecialty()))));
        // A rate of 98 shows as "98%".
        holder.goodRateText.setText(item.getPositiveRate() + "%");
        holder.commentNumText.setText(String.valueOf(item.getCollectionsNum()));

        // The nested label list would otherwise take taps inside it; on finger up it fires the
        // row's click, and returning false lets the list still handle the event.
        holder.labelList.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                holder.itemView.performClick();
            }

            return false;
        });
        holder.itemView.setOnClickListener(v -> {
            // Skips the tap when ClickGuard reports a fast repeat, so a double tap does not open
            // two detail screens.
            if (ClickGuard.isFastDoubleClick()) {
                return;
            }

            DoctorModel model = getDoctor(position);
            DoctorDetailActivity.start(v.getContext(), model.getId());
        });
    }

    @Override
    public int getItemCount() {
        return doctors == null ? 0 : doctors.size();
    }

    class DoctorViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView sexIcon;
        TextView nameText;
        TextView descText;
        TextView hospitalText;
        TextView goodText;
        TextView goodRateText;
        TextView commentNumText;
        RecyclerView labelList;
        LabelAdapter labelAdapter;

        public DoctorViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_avatar);
            sexIcon = view.findViewById(R.id.iv_sex);
            nameText = view.findViewById(R.id.tv_name);
            descText = view.findViewById(R.id.tv_desc);
            hospitalText = view.findViewById(R.id.tv_hospital);
            goodText = view.findViewById(R.id.tv_good);
            goodRateText = view.findViewById(R.id.tv_good_comment_rate);
            commentNumText = view.findViewById(R.id.tv_comment_num);

            labelList = view.findViewById(R.id.rv_list);
            // Labels flow left to right and wrap into new rows; turning off vertical scrolling
            // keeps the nested list from scrolling inside the row.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(view.getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            labelList.setLayoutManager(layoutManager);
            labelAdapter = new LabelAdapter();
            labelList.setAdapter(labelAdapter);
        }
    }
}
