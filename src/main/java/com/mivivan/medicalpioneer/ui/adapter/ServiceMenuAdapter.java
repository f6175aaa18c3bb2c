/*
 * Lists service menu entries by name and routes each tap by the entry's type. Type 5 opens
 * IntegralMallActivity through Router. Types below 5 are reported by position to the optional
 * listener. Everything else shows a centered toast with the developing string.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.app.Activity;
import android.content.Context;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.common.toast.ToastUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.model.ServiceMenuModel;
import com.mivivan.medicalpioneer.ui.listener.ItemSelectListener;
import com.mivivan.medicalpioneer.ui.integral.IntegralMallActivity;

public class ServiceMenuAdapter extends BaseRecyclerAdapter<ServiceMenuModel> {
    private ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_service;
    }

    @Override
    public void convert(BaseViewHolder holder, ServiceMenuModel item, int position) {
        Context context = holder.itemView.getContext();
        holder.setText2(R.id.tv_name, item.getName());
        holder.itemView.setOnClickListener(v -> {
            // The row's context is cast to Activity for Router, so the list must be inflated with
            // an Activity context.
            if (item.getType() == 5) {
                Router.newIntent((Activity) context).to(IntegralMallActivity.class).launch();
            } else if (listener != null && item.getType() < 5) {
                listener.onItemSelected(position);
            } else {
                ToastUtils.showCentered(v.getContext(), v.getContext().getString(R.string.developing));
            }
        });
    }
}
