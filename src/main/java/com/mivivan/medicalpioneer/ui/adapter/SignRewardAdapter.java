/*
 * Shows sign-in reward days, where signDays says how many leading entries count as already signed.
 * Positions below signDays are drawn as signed (selected background, sign-in icon, reward tip,
 * sign-in-day label) and the rest as still to come (coin icon, points text, accumulate label).
 * setSignDays redraws every row because the boundary can move across any number of them.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.view.View;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.SignRewardModel;

public class SignRewardAdapter extends BaseRecyclerAdapter<SignRewardModel> {
    private int signDays;

    public void setSignDays(int days) {
        this.signDays = days;
        notifyDataSetChanged();
    }

    public int getSignDays() {
        return signDays;
    }

    @Override
    public void convert(BaseViewHolder holder, SignRewardModel item, int position) {
        Context context = holder.itemView.getContext();
        // With signDays 3, positions 0 to 2 are signed and position 3 onward are not; signDays 0
        // marks none.
        holder.getView(R.id.ll_container).setSelected(position < signDays);
        holder.getView(R.id.tv_name).setSelected(position < signDays);
        holder.getView(R.id.tv_tip).setVisibility(position < signDays ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_coin).setVisibility(position < signDays ? View.GONE : View.VISIBLE);
        holder.getView(R.id.iv_sign_in).setVisibility(position < signDays ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_integral).setVisibility(position >= signDays ? View.VISIBLE : View.GONE);
        holder.setText2(R.id.tv_name, context.getString(position < signDays ? R.string.show_sign_in_day : R.string.show_accumulate_day, item.getSignHeaven()));
        // tv_tip and tv_integral get the same text, and the visibility rules above show only one
        // of them per row.
        holder.setText2(R.id.tv_tip, context.getString(R.string.show_add_integral, item.getReward()));
        holder.setText2(R.id.tv_integral, context.getString(R.string.show_add_integral, item.getReward()));
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_sign;
    }
}
