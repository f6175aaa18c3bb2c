/*
 * Renders a list of MutuallyMessageModel notifications, each showing the acting user's avatar,
 * nickname, time, an unread dot and a sentence built from the message type. Rows are filled
 * through BaseRecyclerAdapter's convert hook. A tap first reports the row position to an optional
 * ItemSelectListener. It then opens either the acting user's page (types 2 and 3) or the detail
 * page of the object the message refers to (any other type).
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.MutuallyMessageModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;
import com.mivivan.medicalpioneer.ui.community.CircleFriendActivity;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;

public class FriendMessageAdapter extends BaseRecyclerAdapter<MutuallyMessageModel> {

    /**
     * Optional; when null, taps still navigate but no selection is reported.
     */
    ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseRecyclerAdapter.BaseViewHolder holder, MutuallyMessageModel model,
                         int position) {
        Context context = holder.itemView.getContext();

        ImageLoader.loadAvatar(context, model.getOperatorUserAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText2(R.id.tv_name, model.getOperatorUserNickName());
        holder.setText2(R.id.tv_time, model.getCreateTime());
        // The dot is hidden only when the read flag is exactly 1; any other value shows the row as
        // unread.
        holder.getView(R.id.v_point).setVisibility(model.getIsHaveRead() == 1 ? View.GONE : View.VISIBLE);
        holder.setText2(R.id.tv_content, getMessageText(context, model));

        // The listener is told the bound position before the new screen is started.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemSelected(position);

            // Types 2 and 3 match the show_focus and show_cancel_focus strings in getMessageText
            // and lead to the acting user's page keyed by operatorUserId; every other type goes to
            // PostDetailActivity with operatorObjectId.
            if (model.getType() == 2 || model.getType() == 3) {
                // The cast requires the list to be shown inside an Activity context.
                Router.newIntent((Activity) context)
                        .to(CircleFriendActivity.class)
                        .putString("userId", model.getOperatorUserId())
                        .launch();
            } else
                PostDetailActivity.start(context, model.getOperatorObjectId());

        });
    }

    /**
     * Maps types 0 to 6 onto a format string whose one argument is the acting user's nickname; for
     * example, type 4 yields show_comment_post filled with that nickname. Any other type returns
     * an empty string, so the row still binds with blank text.
     */
    private String getMessageText(Context context, MutuallyMessageModel model) {
        switch (model.getType()) {
            case 0:
                return context.getString(R.string.show_post_praise, model.getOperatorUserNickName());
            case 1:
                return context.getString(R.string.show_cancel_post_praise, model.getOperatorUserNickName());
            case 2:
                return context.getString(R.string.show_focus, model.getOperatorUserNickName());
            case 3:
                return context.getString(R.string.show_cancel_focus, model.getOperatorUserNickName());
            case 4:
                return context.getString(R.string.show_comment_post, model.getOperatorUserNickName());
            case 5:
                return context.getString(R.string.show_comment_comment, model.getOperatorUserNickName());
            case 6:
                return context.getString(R.string.show_reward_post, model.getOperatorUserNickName());
        }
        return "";
    }


    @Override
    public int getLayoutRes(int type) {
        // Every view type gets the same row layout.
        return R.layout.item_friend_message;
    }
}
