/*
 * Shows each underwriting condition with a conclusion label. Every non-standard conclusion sets
 * both views selected so the layout can style them apart.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.InspectionDiseaseModel;

public class InspectionDiseaseAdapter extends BaseRecyclerAdapter<InspectionDiseaseModel> {

    @Override
    public void convert(BaseViewHolder holder, InspectionDiseaseModel model, int position) {
        final TextView nameView = (TextView) holder.getView(R.id.tv_name);
        final TextView labelView = (TextView) holder.getView(R.id.tv_label);

        nameView.setText(model.getUnderwritingConditions());
        // Conclusion 3 is standard risk; 0 declined, 1 extra fees, anything else manual underwriting
        if (model.getConclusion() == 3) {
            // Both views are reset to unselected here because a recycled row may still carry the
            // selected state from a non-standard item.
            labelView.setSelected(false);
            nameView.setSelected(false);
            labelView.setText(R.string.standard_risk);
        } else {
            // Any conclusion other than 3 marks both the name and the label as selected before the
            // label text is chosen.
            labelView.setSelected(true);
            nameView.setSelected(true);

            if (model.getConclusion() == 0) {
                labelView.setText(R.string.declinature);
            } else if (model.getConclusion() == 1) {
                labelView.setText(R.string.fees);
            } else {
                labelView.setText(R.string.manual_underwriting);
            }
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_inspection_disease;
    }
}
