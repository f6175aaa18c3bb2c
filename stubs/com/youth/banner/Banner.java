// Stand-in for youth Banner 1.4 (com.youth.banner.Banner): a ViewPager of images drawn by its ImageLoader; a click on a
// page tells the listener its position, and auto play turns the pages at the delay. The indicator gravity and banner
// style are kept only.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages run once, from first to last. Unlike youth Banner, no extra looping pages are added,
 * so auto play goes from the last page back to the first. Touching the pager also does not pause
 * auto play here.
 */
public class Banner extends FrameLayout {
	private final ViewPager pager;
	private ImageLoader imageLoader;
	private OnBannerListener listener;
	private final List<Object> images = new ArrayList<>();
	private boolean autoPlay = true;
	private int delayTime = 2000;
	private int indicatorGravity;
	private int bannerStyle;
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
			postDelayed(this, delayTime);
		}
	};

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public Banner setImageLoader(ImageLoader loader) {
		imageLoader = loader;
		return this;
	}

	public Banner isAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		return this;
	}

	public Banner setDelayTime(int delayTime) {
		this.delayTime = delayTime;
		return this;
	}

	public Banner setIndicatorGravity(int gravity) {
		indicatorGravity = gravity;
		return this;
	}

	public Banner setBannerStyle(int style) {
		bannerStyle = style;
		return this;
	}

	public Banner setImages(List<?> images) {
		this.images.clear();
		this.images.addAll(images);
		return this;
	}

	public Banner setOnBannerListener(OnBannerListener listener) {
		this.listener = listener;
		return this;
	}

	public void update(List<?> images) {
		stopAutoPlay();
		setImages(images);
		start();
	}

	public Banner start() {
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView view = imageLoader.createImageView(getContext());
				imageLoader.displayImage(getContext(), images.get(position), view);
				view.setOnClickListener(v -> {
					if (listener != null) {
						listener.OnBannerClick(position);
					}
				});
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		removeCallbacks(turn);
		if (autoPlay && images.size() > 1) {
			postDelayed(turn, delayTime);
		}
		return this;
	}

	public void stopAutoPlay() {
		removeCallbacks(turn);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(turn);
		super.onDetachedFromWindow();
	}
}
