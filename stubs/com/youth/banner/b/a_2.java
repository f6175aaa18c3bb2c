// Stand-in for youth Banner's loader.ImageLoader under its obfuscated name b.a_2: b/a(Context) = createImageView,
// a(Context, Object, ImageView) = displayImage.
package com.youth.banner.b;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class a_2 {
	public abstract void a(Context context, Object path, ImageView imageView);

	public ImageView a(Context context) {
		return new ImageView(context);
	}

	public View b(Context context) {
		return a(context);
	}
}
