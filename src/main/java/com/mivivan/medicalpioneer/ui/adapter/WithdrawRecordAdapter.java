/*
 * Binds withdrawal records: number, status text, payout channel, real name, points and amount,
 * time, paid and service amounts, and an optional remark. Type 1 maps to the ali_pay label and
 * shows the real name, while any other type gets we_chat and an empty name. getStatusText maps
 * status codes to string resources.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.WithdrawRecordModel;

public class WithdrawRecordAdapter extends BaseRecyclerAdapter<WithdrawRecordModel> {
    @Override
    public void convert(BaseViewHolder holder, WithdrawRecordModel item, int position) {
        Context context = holder.itemView.getContext();
        holder.setText2(R.id.tv_number, item.getWithdrawalNumber());
        holder.setText2(R.id.tv_status, getStatusText(context, item.getStatus()));
        holder.setText2(R.id.tv_type, context.getString(item.getType() == 1 ?
                R.string.ali_pay : R.string.we_chat));
        holder.setText2(R.id.tv_name, item.getType() == 1 ? context.getString(R.string.show_real_name, item.getName()) : "");
        holder.setText2(R.id.tv_integral, context.getString(R.string.show_withdraw_info,
                item.getWithdrawPoints(), item.getAmount()));
        holder.setText2(R.id.tv_time, item.getCreateTime());
        holder.setText2(R.id.tv_money, context.getString(R.string.withdraw_money, item.getPayAmount(), item.getServiceAmount()));
        TextView remark = (TextView) holder.getView(R.id.tv_remark);
        remark.setText(item.getRemarks());
        // The remark view is hidden whenever its text ends up empty, including when the remark is
        // null, since the TextView then holds empty text.
        remark.setVisibility(remark.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private String getStatusText(Context context, int status) {
        // Only codes 0 to 5 and 99 have labels; any other code, such as 7, gives an empty status
        // instead of failing.
        switch (status) {
            case 0:
                return context.getString(R.string.pending_audio);
            case 1:
                return context.getString(R.string.pending_pay);
            case 2:
                return context.getString(R.string.paying);
            case 3:
                return context.getString(R.string.withdraw_complete);
            case 4:
                return context.getString(R.string.withdraw_fail);
            case 5:
                return context.getString(R.string.withdraw_recall);
            case 99:
                return context.getString(R.string.withdraw_reject);
            default:
                return "";
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_withdraw_record;
    }
}
