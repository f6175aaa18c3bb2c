/*
 * Shows points-shop products with image, name, points price and remaining stock. Tapping a card
 * opens the goods detail screen with the product id under the key "id".
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.ProductModel;
import com.mivivan.medicalpioneer.ui.integral.GoodsDetailActivity;

public class IntegralGoodsAdapter extends BaseRecyclerAdapter<ProductModel> {

    @Override
    public void convert(BaseViewHolder holder, ProductModel model, int position) {
        final Context context = holder.itemView.getContext();
        ImageLoader.loadDefault(context, model.getProductPic(), (ImageView) holder.getView(R.id.iv_img));
        holder.setText2(R.id.tv_name, model.getProductName());
        // The price and the stock count are passed as format arguments into their string
        // resources.
        holder.setText2(R.id.tv_integral, context.getString(R.string.how_many_integral, model.getPrice()));
        holder.setText2(R.id.tv_stock, context.getString(R.string.show_residue_num, model.getStock()));

        holder.itemView.setOnClickListener(view -> {
            // The cast requires the row's context to be an Activity, since the router is built
            // from it to launch the detail screen.
            Router.newIntent((Activity) context)
                    .to(GoodsDetailActivity.class)
                    .putString("id", model.getId())
                    .launch();
        });
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_integral_goods;
    }
}
