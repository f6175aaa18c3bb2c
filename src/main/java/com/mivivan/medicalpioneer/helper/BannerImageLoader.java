/*
 * Image loader for the banner view: each banner item gets a plain ImageView, and Glide loads the
 * item's path into it, showing ic_default while loading and on failure.
 */
package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivivan.medicalpioneer.R;

public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
		Glide.with(context).load(path).apply(options).into(imageView);
	}

	@Override
	public ImageView createImageView(Context context) {
		return new ImageView(context);
	}
}
