/*
 * Static Glide helpers that pick RequestOptions for a style and pass them, with a url, to
 * loadWithOptions, which resolves the url and loads it into the view. Each style helper returns
 * without loading when context is null. Most styles use ic_default as both placeholder and error
 * image; loadAvatar uses default_avatar, and loadRaw and loadPlaceholderOnly set no placeholder.
 */
package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivivan.medicalpioneer.R;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageLoader {
	// Relative paths and missing local files get an empty prefix; the url itself is returned otherwise
	public static String resolveUrl(Context context, String imageUrl) {
		// Null or empty urls are returned as given.
		if (imageUrl != null && !imageUrl.isEmpty()) {
			// A leading slash is read as a local file path and checked with File.exists; http and
			// https urls skip every prefix branch.
			if (imageUrl != null && imageUrl.startsWith("/")) {
				File file = new File(imageUrl);
				if (!file.exists()) {
					if ("" != null) {
						imageUrl = "" + imageUrl;
					}

					return imageUrl;
				} else {
					return imageUrl;
				}
			} else if (imageUrl != null && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
				if ("" != null) {
					imageUrl = "" + imageUrl;
				}

				return imageUrl;
			} else {
				return imageUrl;
			}
		} else {
			return imageUrl;
		}
	}

	public static void loadWithOptions(Context context, String imageUrl, RequestOptions options, ImageView imageView) {
		// A null imageView gives null from get(), so nothing is loaded.
		WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);
		ImageView imageViewStrong = imageViewWeakReference.get();
		if (imageViewStrong != null) {
			String url = resolveUrl(context, imageUrl);
			// Glide.with(context) ties the request to that context's lifecycle when it is an
			// Activity or Fragment context.
			Glide.with(context).load(url).apply(options).into(imageViewStrong);
		}

	}

	public static void loadCenterCrop(Context context, String imageUrl, ImageView imageView) {
		RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	/**
	 * Uses the same options as loadCenterCrop.
	 */
	public static void loadCenterCropFit(Context context, String imageUrl, ImageView imageView) {
		RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	/**
	 * Uses the same options as loadCenterCrop.
	 */
	public static void loadCenterCropPlaceholder(Context context, String imageUrl, ImageView imageView) {
		RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	public static void loadPlaceholderOnly(Context context, String imageUrl, ImageView imageView) {
		// Shows no placeholder while loading, and ic_default only if the load fails.
		RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.ic_default);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	/**
	 * Uses the same options as loadCenterCrop.
	 */
	public static void loadCenterCropCached(Context context, String imageUrl, ImageView imageView) {
		RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	/**
	 * Crops the image to a circle, with ic_default as placeholder and error image.
	 */
	public static void loadCircle(Context context, String imageUrl, ImageView imageView) {
		RequestOptions options = new RequestOptions().circleCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	/**
	 * Uses a circle crop, with default_avatar shown while loading and on failure.
	 */
	public static void loadAvatar(Context context, String imageUrl, ImageView imageView) {
		RequestOptions options = new RequestOptions().circleCrop().placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	public static void loadSquare(Context context, String imageUrl, ImageView imageView, int sizeDp) {
		loadResized(context, imageUrl, imageView, sizeDp, sizeDp);
	}

	public static void loadRounded(Context context, String imageUrl, ImageView imageView) {
		// centerInside scales the image down to fit inside the view without cropping; no corner
		// transform is applied.
		RequestOptions options = new RequestOptions().centerInside().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	public static void loadDefault(Context context, String imageUrl, ImageView imageView) {
		// With no transform set, Glide picks one from the ImageView's scaleType.
		RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	public static void loadRaw(Context context, String imageUrl, ImageView imageView) {
		// Empty options: Glide defaults, with no placeholder, error image or transform.
		RequestOptions options = new RequestOptions();
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}

	public static void loadResized(Context context, String imageUrl, ImageView imageView, final int width, final int height) {
		RequestOptions options = new RequestOptions().centerCrop().placeholder(width).error(height);
		if (context != null) {
			loadWithOptions(context, imageUrl, options, imageView);
		}

	}
}
