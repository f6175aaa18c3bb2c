/*
 * Shows a list of health questions, each as a named row over a wrapping grid of choices, and
 * writes the user's picks back into the question models. Each bind gives the row a fresh
 * HealthSelectAdapter over the question's options and sets it to single or multi select from
 * getMultipleChoice. It also installs a listener that rewrites the model's answer list on every
 * change. Because the answers live in the HealthDataModel objects and not in the views,
 * getUserSelections can gather them even after rows have been recycled.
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
import com.mivivan.medicalpioneer.model.HealthDataModel;
import com.mivivan.medicalpioneer.model.HealthModel;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference. The adapter writes the user's answers into these models, so the caller's
     * objects see them too.
     */
    private List<HealthDataModel> healthDataList;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindHealthRecord((HealthRecordHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createHealthRecordHolder(parent, viewType);
    }

    public List<HealthDataModel> getHealthDataList() {
        return healthDataList;
    }

    /**
     * Replaces the list and redraws every row. A null list is allowed and shows no rows.
     */
    public void setHealthDataList(List<HealthDataModel> healthDataList) {
        this.healthDataList = healthDataList;
        this.notifyDataSetChanged();
    }

    @NonNull
    public HealthRecordHolder createHealthRecordHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_record, parent, false);
        return new HealthRecordHolder(view);
    }

    public void bindHealthRecord(@NonNull HealthRecordHolder holder, int position) {
        final HealthDataModel model = healthDataList.get(position);

        holder.nameView.setText(model.getName());

        // A new choice adapter on every bind keeps a recycled holder from carrying over the
        // options, selections or listener of the question it showed before.
        holder.choiceAdapter = new HealthSelectAdapter();
        holder.choiceAdapter.setItems(model.getHealthDataInfoList());
        holder.listView.setAdapter(holder.choiceAdapter);

        // Multi-select is turned on only when the flag equals 1.
        holder.choiceAdapter.setMultiSelect(model.getMultipleChoice() == 1);
        // Each change rebuilds the whole answer list from the choice adapter and replaces the
        // model's list rather than appending to it, so deselected options drop out. In single mode
        // the list holds exactly the one value getSelectedModel returns.
        holder.choiceAdapter.setListener(index -> {
            List<HealthModel> healthModels = new ArrayList<>();
            if (model.getMultipleChoice() == 1) {
                healthModels.addAll(holder.choiceAdapter.getSelectedModels());
            } else {
                healthModels.add(holder.choiceAdapter.getSelectedModel());
            }

            model.setUserHealthDataInfoList(healthModels);
        });

        // Restore the user's previous selections
        if (model.getUserHealthDataInfoList() != null && model.getUserHealthDataInfoList().size() > 0) {
            if (model.getMultipleChoice() == 1) {
                holder.choiceAdapter.addSelectedModels(model.getUserHealthDataInfoList());
            } else {
                // In single-choice mode only the first saved answer is restored.
                holder.choiceAdapter.selectModel(model.getUserHealthDataInfoList().get(0));
            }
        }
    }

    @Override
    public int getItemCount() {
        return healthDataList == null ? 0 : healthDataList.size();
    }

    /**
     * Flattens every question's saved answers into one new list in question order. Unanswered
     * questions add nothing, and a null data list gives an empty result.
     */
    public List<HealthModel> getUserSelections() {
        List<HealthModel> healthModels = new ArrayList<>();

        if (healthDataList != null) {
            for (HealthDataModel model : healthDataList) {
                if (model.getUserHealthDataInfoList() != null) {
                    healthModels.addAll(model.getUserHealthDataInfoList());
                }
            }
        }

        return healthModels;
    }

    class HealthRecordHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        RecyclerView listView;
        HealthSelectAdapter choiceAdapter;

        public HealthRecordHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            listView = itemView.findViewById(R.id.rv_list);
            // The flexbox manager wraps options onto new lines and refuses vertical scrolling, so
            // the nested list takes its full height inside the outer list and does not scroll on
            // its own.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(itemView.getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            listView.setLayoutManager(flexboxLayoutManager);
            choiceAdapter = new HealthSelectAdapter();
            listView.setAdapter(choiceAdapter);
            // With nested scrolling off, drags and flings over the options move the outer list.
            listView.setNestedScrollingEnabled(false);
        }
    }
}
