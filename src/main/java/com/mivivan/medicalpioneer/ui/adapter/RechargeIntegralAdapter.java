/*
 * Lists recharge options, each showing an integral amount and its price through formatted strings.
 * One option is selected at a time, starting at 0, and is marked by the container's selected
 * state. A tap selects the option, and getSelectedPrice returns that option's price.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.RechargeIntegralModel;

public class RechargeIntegralAdapter extends BaseRecyclerAdapter<RechargeIntegralModel> {
    private int selectedPosition = 0;

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_recharge_integral;
    }

    @Override
    public void convert(BaseViewHolder holder, RechargeIntegralModel item, int position) {
        Context context = holder.itemView.getContext();
        holder.getView(R.id.ll_container).setSelected(position == selectedPosition);
        holder.setText2(R.id.tv_integral, context.getString(R.string.how_many_integral, item.getIntegral()));
        holder.setText2(R.id.tv_money, context.getString(R.string.how_much_money, item.getPrice()));
        holder.itemView.setOnClickListener(v -> {
            selectPosition(position);
        });
    }

    /**
     * Refreshes only the previous and the new row. Tapping the row that is already selected does
     * nothing.
     */
    public void selectPosition(int position) {
        if (position != selectedPosition) {
            int temp = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(temp);
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Reads the item at selectedPosition, so the list must hold at least one option.
     */
    public float getSelectedPrice() {
        return getItem(selectedPosition).getPrice();
    }
}
