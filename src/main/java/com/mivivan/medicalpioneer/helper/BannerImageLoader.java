package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivivan.medicalpioneer.R;

/**
 * Banner image loader that draws each slide through Glide with the default placeholder and error
 * image.
 */
public class BannerImageLoader extends com.youth.banner.b.a_2 {
	@Override
	public View b(Context context) {
		return this.a(context);
	}

	@Override
	public void a(Context context, Object path, ImageView imageView) {
		RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
		Glide.with(context).load(path).apply(options).into(imageView);
	}

	@Override
	public ImageView a(Context context) {
		return new ImageView(context);
	}
}
