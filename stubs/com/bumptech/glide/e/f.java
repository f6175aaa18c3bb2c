// Stand-in for Glide's RequestOptions under its obfuscated name glide.e.f: the served RequestOptions with
// m() = centerCrop, s() = circleCrop, o() = centerInside, f(int) = placeholder, h(int) = error.
package com.bumptech.glide.e;

import com.bumptech.glide.request.RequestOptions;

public class f extends RequestOptions {
	public f m() {
		centerCrop();
		return this;
	}

	public f s() {
		circleCrop();
		return this;
	}

	public f o() {
		centerInside();
		return this;
	}

	public f f(int resourceId) {
		placeholder(resourceId);
		return this;
	}

	public f h(int resourceId) {
		error(resourceId);
		return this;
	}
}
