// Stand-in for Glide under its obfuscated name glide.c_2: c(Context) = with, then a(model) = load, a(f) = apply,
// a(ImageView) = into, handed on to the served Glide.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.e.f;

public final class c_2 {
	private final RequestManager manager;
	private RequestBuilder<Drawable> request;

	private c_2(RequestManager manager) {
		this.manager = manager;
	}

	public static c_2 c(Context context) {
		return new c_2(Glide.with(context));
	}

	public c_2 a(Object model) {
		request = manager.load(model);
		return this;
	}

	public c_2 a(f options) {
		request = request.apply(options);
		return this;
	}

	public void a(ImageView view) {
		request.into(view);
	}
}
