/*
 * Lists inspection categories, each titled by its classification name above a vertical list of
 * disease conclusions drawn by InspectionDiseaseAdapter. setInspections replaces the data and
 * redraws, while appendInspections adds another page with a range-insert notification.
 * getInspection serves binding. Each holder builds its inner list once and only swaps its items on
 * bind.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.InspectionModel;

import java.util.ArrayList;
import java.util.List;

public class InspectionAdapter extends RecyclerView.Adapter {

    /**
     * Null until setInspections runs, and getItemCount reports zero meanwhile.
     */
    private List<InspectionModel> inspections;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindInspectionHolder((InspectionHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createInspectionHolder(parent, viewType);
    }

    public void setInspections(List<InspectionModel> inspections) {
        // Null becomes an empty list so later appends have a list to add to. A non-null list is
        // kept by reference.
        this.inspections = inspections == null ? new ArrayList<>() : inspections;
        this.notifyDataSetChanged();
    }

    public void appendInspections(List<InspectionModel> inspections) {
        // A null page is ignored and sends no notification.
        if (inspections == null) return;

        // The start index is read before adding, e.g. 5 existing plus 3 new inserts positions 5
        // to 7.
        int start = this.getItemCount();
        this.inspections.addAll(inspections);
        this.notifyItemRangeInserted(start, inspections.size());
    }

    public InspectionModel getInspection(int position) {
        return this.inspections.get(position);
    }

    @NonNull
    public InspectionHolder createInspectionHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inspection, parent, false);
        return new InspectionHolder(view);
    }

    public void bindInspectionHolder(@NonNull InspectionHolder holder, int position) {
        final InspectionModel model = this.getInspection(position);
        holder.nameView.setText(model.getClassificationName());
        // Swapping items on the reused inner adapter redraws the disease rows for whichever
        // category now sits at this position.
        holder.diseaseAdapter.setItems(model.getDiseaseConclusionInfoList());
    }

    @Override
    public int getItemCount() {
        return this.inspections == null ? 0 : this.inspections.size();
    }

    class InspectionHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        RecyclerView listView;
        InspectionDiseaseAdapter diseaseAdapter;

        public InspectionHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            listView = itemView.findViewById(R.id.rv_list);

            // A plain vertical list; with nested scrolling off it lays out fully inside the outer
            // list instead of taking scroll gestures.
            listView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            this.diseaseAdapter = new InspectionDiseaseAdapter();
            listView.setAdapter(this.diseaseAdapter);
            listView.setNestedScrollingEnabled(false);
        }
    }
}
