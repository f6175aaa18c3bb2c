/*
 * Lists diseases matched to symptoms; each row shows the disease name, its comma-joined department
 * names and a five-column grid of circles from the model's group list. setSymptomDiseases replaces
 * the list and redraws everything, while addSymptomDiseases appends and notifies only the inserted
 * range. onCreateViewHolder and onBindViewHolder delegate to the public createHolder and
 * bindHolder. Each holder also sets up a vertical question list with its own QuestionAdapter,
 * which bindHolder does not fill.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.SymptomDiseaseModel;

import java.util.ArrayList;
import java.util.List;

public class SymptomDiseaseAdapter extends RecyclerView.Adapter {
    private List<SymptomDiseaseModel> symptomDiseases;

    public void setSymptomDiseases(List<SymptomDiseaseModel> symptomDiseases) {
        // Null becomes an empty list so later add and get calls have a list to work on.
        this.symptomDiseases = (symptomDiseases == null) ? new ArrayList<>() : symptomDiseases;
        notifyDataSetChanged();
    }

    /**
     * Call setSymptomDiseases first: until then symptomDiseases is null and addAll has no list to
     * append to.
     */
    public void addSymptomDiseases(List<SymptomDiseaseModel> symptomDiseases) {
        if (symptomDiseases == null) {
            return;
        }
        // The old size is read before addAll so the inserted range starts right after the existing
        // rows; 10 rows plus 5 new notifies positions 10 to 14.
        int index = getItemCount();
        this.symptomDiseases.addAll(symptomDiseases);
        notifyItemRangeInserted(index, symptomDiseases.size());
    }

    public SymptomDiseaseModel getSymptomDisease(int index) {
        return symptomDiseases.get(index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((SymptomDiseaseViewHolder) holder, position);
    }

    @NonNull
    public SymptomDiseaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new SymptomDiseaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symptom_disease, parent, false));
    }

    public void bindHolder(@NonNull SymptomDiseaseViewHolder holder, int position) {
        SymptomDiseaseModel model = getSymptomDisease(position);
        holder.diseaseNameView.setText(model.getDiseaseName());
        StringBuilder builder = new StringBuilder();
        // Commas go only between names, so departments Internal and Surgery give
        // "Internal,Surgery", and no departments leaves the text empty.
        if (model.getDepartmentInfoList() != null && model.getDepartmentInfoList().size() > 0) {
            for (DepartmentModel department : model.getDepartmentInfoList()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(department.getDepartmentName());
            }
        }
        holder.departmentView.setText(builder);
        holder.circleAdapter.setItems(model.getGroupInfoList());
        holder.circleList.setAdapter(holder.circleAdapter);
    }

    @Override
    public int getItemCount() {
        // Before the first setSymptomDiseases the list is null and the adapter reports no rows.
        return symptomDiseases == null ? 0 : symptomDiseases.size();
    }

    class SymptomDiseaseViewHolder extends RecyclerView.ViewHolder {
        TextView diseaseNameView;
        TextView departmentView;
        RecyclerView questionList;
        RecyclerView circleList;

        QuestionAdapter questionAdapter;
        CircleAdapter circleAdapter;

        public SymptomDiseaseViewHolder(View itemView) {
            super(itemView);
            diseaseNameView = itemView.findViewById(R.id.tv_disease);
            departmentView = itemView.findViewById(R.id.tv_department);
            questionList = itemView.findViewById(R.id.rv_question);
            circleList = itemView.findViewById(R.id.rv_circle);

            LinearLayoutManager questionLayout = new LinearLayoutManager(itemView.getContext());
            questionList.setLayoutManager(questionLayout);
            questionAdapter = new QuestionAdapter();
            questionList.setAdapter(questionAdapter);
            // Both nested lists have nested scrolling turned off so they do not scroll separately
            // inside the outer list.
            questionList.setNestedScrollingEnabled(false);

            GridLayoutManager layout = new GridLayoutManager(itemView.getContext(), 5);
            circleList.setLayoutManager(layout);
            circleAdapter = new CircleAdapter();
            circleAdapter.setShowMoreEntry(false);
            circleList.setAdapter(circleAdapter);
            circleList.setNestedScrollingEnabled(false);
        }
    }
}
