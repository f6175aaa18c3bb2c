/*
 * Renders a paged list of hospitals, each showing name, grade, type, address and a wrapping strip
 * of labels, and opens the hospital's detail screen on tap. setHospitals replaces the whole list
 * and redraws. appendHospitals adds a further page with a range-insert notification, so rows
 * already shown are not rebound. getHospital serves both binding and click handling, and each
 * holder keeps one HospitalLabelAdapter whose items are swapped on every bind.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.home.HospitalDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends RecyclerView.Adapter {

    /**
     * Null until setHospitals runs, and the count is zero meanwhile. setHospitals turns null input
     * into an empty list, so after it has run appends have a list to add to.
     */
    private List<HospitalModel> hospitals;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindHospitalHolder((HospitalHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createHospitalHolder(parent, viewType);
    }

    public void setHospitals(List<HospitalModel> hospitals) {
        // Null becomes an empty ArrayList. A non-null list is kept by reference, so later appends
        // also change the caller's list.
        this.hospitals = hospitals == null ? new ArrayList<>() : hospitals;
        this.notifyDataSetChanged();
    }

    public void appendHospitals(List<HospitalModel> hospitals) {
        // A null page is ignored and sends no notification.
        if (hospitals == null) return;

        // The start index is read before adding, e.g. 20 existing plus 10 new inserts positions
        // 20 to 29.
        int start = this.getItemCount();
        this.hospitals.addAll(hospitals);
        this.notifyItemRangeInserted(start, hospitals.size());
    }

    public HospitalModel getHospital(int position) {
        return this.hospitals.get(position);
    }

    @NonNull
    public HospitalHolder createHospitalHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hospital, parent, false);
        return new HospitalHolder(view);
    }

    public void bindHospitalHolder(@NonNull HospitalHolder holder, int position) {
        final HospitalModel model = this.getHospital(position);
        holder.nameView.setText(model.getHospitalName());
        holder.gradeView.setText(model.getHospitalGrade());
        holder.typeView.setText(model.getHospitalType());
        holder.addressView.setText(model.getHospitalAddress());
        // The holder's label adapter is reused across binds; only its items change.
        holder.labelAdapter.setItems(model.getLabelList());

        // At click time the hospital is looked up again by the bound position, and only its id is
        // passed to the detail screen.
        holder.itemView.setOnClickListener(view -> {
            HospitalModel hospital = HospitalAdapter.this.getHospital(position);
            HospitalDetailActivity.start(view.getContext(), hospital.getId());
        });
    }

    @Override
    public int getItemCount() {
        return this.hospitals == null ? 0 : this.hospitals.size();
    }

    class HospitalHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView gradeView;
        TextView typeView;
        TextView addressView;
        RecyclerView labelList;
        HospitalLabelAdapter labelAdapter;

        HospitalHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            gradeView = itemView.findViewById(R.id.tv_grade);
            typeView = itemView.findViewById(R.id.tv_type);
            addressView = itemView.findViewById(R.id.tv_address);
            labelList = itemView.findViewById(R.id.rv_label);
            // A non-scrolling flexbox lets labels wrap onto extra lines, and the row grows to fit
            // them.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(itemView.getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            labelList.setLayoutManager(manager);
            labelAdapter = new HospitalLabelAdapter();
            labelList.setAdapter(labelAdapter);
        }
    }
}
