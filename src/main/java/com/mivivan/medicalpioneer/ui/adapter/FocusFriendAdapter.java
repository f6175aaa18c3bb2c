/*
 * Shows followed users in item_focus_friend rows with avatar, nickname and signature. The cancel
 * button reports the row's bound position to an optional listener, and a tap on the row opens
 * CircleFriendActivity through the Router with the user's id under the "userId" key.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;
import com.mivivan.medicalpioneer.ui.community.CircleFriendActivity;

public class FocusFriendAdapter extends BaseRecyclerAdapter<UserModel> {
    private ItemSelectListener cancelListener;

    public void setCancelListener(ItemSelectListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_focus_friend;
    }

    @Override
    public void convert(BaseViewHolder holder, final UserModel model, final int position) {
        Context context = holder.itemView.getContext();
        ImageLoader.loadAvatar(context, model.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText2(R.id.tv_name, model.getNickName());
        holder.setText2(R.id.tv_remark, model.getSignature());
        holder.getView(R.id.btn_cancel).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onItemSelected(position);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            // Router takes an Activity, so the row's context is cast to one; this requires the
            // list to be inflated in an Activity context, and any other context type throws
            // ClassCastException here.
            Router
                    .newIntent((Activity) context)
                    .to(CircleFriendActivity.class)
                    .putString("userId", model.getId())
                    .launch();
        });
    }
}
