package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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
		com.bumptech.glide.e.f options = (new com.bumptech.glide.e.f()).f(R.mipmap.ic_default).h(R.mipmap.ic_default);
		com.bumptech.glide.c_2.c(context).a(path).a(options).a(imageView);
	}

	@Override
	public ImageView a(Context context) {
		return new ImageView(context);
	}
}
