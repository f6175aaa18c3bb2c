/*
 * Binds each points record to a row of item_exchange_record showing a type label, the creation
 * time, a signed amount, the remaining balance and, for exchanges only, an order status. convert
 * reads the record and hands the two code-to-text lookups to getTypeText and getOrderStatusText,
 * which both resolve strings through the row's context.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.IntegralRecordModel;

public class ExchangeRecordAdapter extends BaseRecyclerAdapter<IntegralRecordModel> {

    @Override
    public void convert(BaseViewHolder holder, IntegralRecordModel model, int position) {
        // The context comes from the row view, so every string below is resolved and formatted
        // against the screen hosting the list.
        final Context context = holder.itemView.getContext();
        holder.setText2(R.id.tv_name, this.getTypeText(context, model));
        holder.setText2(R.id.tv_date_time, model.getCreateTime());
        // Status 1 picks the add_integral format and any other status picks reduce_integral; both
        // get the amount as their format argument.
        holder.setText2(R.id.tv_integral,
                context.getString(model.getStatus() == 1 ? R.string.add_integral : R.string.reduce_integral,
                        model.getAmount()));
        // The add or reduce case is also exposed as the view's selected state, using the same
        // status == 1 test as the text, so state-based styling in the layout stays in step with
        // the sign.
        holder.getView(R.id.tv_integral).setSelected(model.getStatus() == 1);
        holder.setText2(R.id.tv_residue, context.getString(R.string.show_residue_integral, model.getBalance()));
        holder.setText2(R.id.tv_status, this.getOrderStatusText(context, model));
    }

    /**
     * Maps type codes 0 to 5 to a label, and only code 1, an exchange, formats in the product
     * name. A code outside 0 to 5 matches no case and returns the empty string.
     */
    private String getTypeText(Context context, IntegralRecordModel model) {
        String type = "";
        switch (model.getType()) {
            case 0: {
                type = context.getString(R.string.sign);
                break;
            }
            case 1: {
                type = context.getString(R.string.show_exchange_name, model.getProductName());
                break;
            }
            case 2: {
                type = context.getString(R.string.recourse);
                break;
            }
            case 3: {
                type = context.getString(R.string.reward);
                break;
            }
            case 4: {
                type = context.getString(R.string.recharge);
                break;
            }
            case 5: {
                type = context.getString(R.string.withdraw);
                break;
            }
        }
        return type;
    }

    // Only exchange records (type 1) carry an order status
    private String getOrderStatusText(Context context, IntegralRecordModel model) {
        String text = "";
        if (model.getType() != 1) {
            return text;
        }

        // Codes 0 to 4 run from pending payment through delivery, receipt and completion to
        // cancellation. Any other code leaves the text empty.
        switch (model.getOrderStatus()) {
            case 0: {
                text = context.getString(R.string.pending_pay);
                break;
            }
            case 1: {
                text = context.getString(R.string.pending_delivery);
                break;
            }
            case 2: {
                text = context.getString(R.string.pending_receive);
                break;
            }
            case 3: {
                text = context.getString(R.string.completed);
                break;
            }
            case 4: {
                text = context.getString(R.string.cancel_order);
                break;
            }
        }
        return text;
    }

    @Override
    public int getLayoutRes(int viewType) {
        // The same row layout is used whatever the view type.
        return R.layout.item_exchange_record;
    }
}
