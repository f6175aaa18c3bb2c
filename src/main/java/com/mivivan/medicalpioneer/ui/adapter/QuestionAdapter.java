/*
 * Shows each question's problem description as the tv_content text of an item_question row, with
 * no click handling or selection.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.QuestionModel;

public class QuestionAdapter extends BaseRecyclerAdapter<QuestionModel> {

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_question;
    }

    @Override
    public void convert(BaseViewHolder holder, QuestionModel item, int position) {
        holder.setText2(R.id.tv_content, item.getProblemDescription());
    }
}
