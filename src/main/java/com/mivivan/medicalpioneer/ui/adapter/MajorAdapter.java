/*
 * Lists majors with their name, doctor count and a wrapping grid of departments. A tap on either
 * the major or one of its departments becomes a DepartmentModel handed to
 * DepartmentSelectListener. Taps are dropped when no listener is set or ClickGuard reports a fast
 * double click. The majors list is kept by reference from setMajors, and both click handlers look
 * the major up again by position when the click happens.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.MajorModel;

import java.util.List;

public class MajorAdapter extends RecyclerView.Adapter {

    /**
     * Null until setMajors runs, and the count is zero meanwhile.
     */
    private List<MajorModel> majors;
    private DepartmentSelectListener selectListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindMajorHolder((MajorHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createMajorHolder(parent, viewType);
    }

    /**
     * The list is kept by reference and may be null, which shows no rows.
     */
    public void setMajors(List<MajorModel> majors) {
        this.majors = majors;
        this.notifyDataSetChanged();
    }

    public void setSelectListener(DepartmentSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @NonNull
    public MajorHolder createMajorHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_major, parent, false);
        return new MajorHolder(v);
    }

    public void bindMajorHolder(@NonNull MajorHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final MajorModel major = this.majors.get(position);
        holder.nameView.setText(major.getDepartmentName());
        holder.numView.setText(context.getString(R.string.show_doctor_number, major.getDepartmentDoctorsNumber()));
        holder.departmentAdapter.setItems(major.getDepartmentInfoList());

        // Clicking the major itself selects it as a department
        holder.itemView.setOnClickListener(view -> {
            MajorModel m = MajorAdapter.this.majors.get(position);
            // The listener check runs first, so with no listener ClickGuard.isFastDoubleClick is
            // never consulted and its state is left untouched.
            if (MajorAdapter.this.selectListener == null || ClickGuard.isFastDoubleClick()) return;

            // A department is built from the major's own id and name, so the listener gets the
            // same type for both kinds of tap.
            DepartmentModel department = new DepartmentModel();
            department.setId(m.getDepartmentId());
            department.setDepartmentName(m.getDepartmentName());

            MajorAdapter.this.selectListener.onDepartmentSelected(department);
        });

        // The inner adapter reports an index into this major's department list, and that index
        // picks the DepartmentModel passed on unchanged.
        holder.departmentAdapter.setListener(index -> {
            MajorModel m = MajorAdapter.this.majors.get(position);
            if (MajorAdapter.this.selectListener == null || ClickGuard.isFastDoubleClick()) return;

            DepartmentModel d = m.getDepartmentInfoList().get(index);
            MajorAdapter.this.selectListener.onDepartmentSelected(d);
        });
    }

    @Override
    public int getItemCount() {
        return this.majors == null ? 0 : this.majors.size();
    }

    class MajorHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView numView;
        RecyclerView listView;
        DepartmentAdapter departmentAdapter;

        public MajorHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.numView = itemView.findViewById(R.id.tv_num);
            this.listView = itemView.findViewById(R.id.rv_list);

            // A non-scrolling flexbox wraps department chips onto extra lines, so the row grows to
            // show them all.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(itemView.getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            this.listView.setLayoutManager(manager);
            this.departmentAdapter = new DepartmentAdapter();
            this.listView.setAdapter(this.departmentAdapter);
        }
    }

    /**
     * Receives the chosen department: either one from a major's department list or one built from
     * a major's own id and name.
     */
    public interface DepartmentSelectListener {

        void onDepartmentSelected(DepartmentModel department);
    }
}
