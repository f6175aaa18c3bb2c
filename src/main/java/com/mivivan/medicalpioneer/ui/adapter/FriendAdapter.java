/*
 * Binds users into item_friend rows, loading each avatar through ImageLoader and setting the name
 * and signature text; the name comes from getName, and the row itself gets no tap handler.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.widget.ImageView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.UserModel;

public class FriendAdapter extends BaseRecyclerAdapter<UserModel> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_friend;
    }

    @Override
    public void convert(BaseViewHolder holder, final UserModel model, final int position) {
        ImageLoader.loadAvatar(holder.itemView.getContext(), model.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText2(R.id.tv_name, model.getName());
        holder.setText2(R.id.tv_signature, model.getSignature());
        holder.getView(R.id.btn_send).setOnClickListener(v -> {

        });
    }
}
