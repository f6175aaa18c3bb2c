/*
 * Pages through a list of image addresses in a ViewPager, one ImageView per page. start copies the
 * list into an ArrayList extra; initView reads it back, builds the pager adapter, listens for page
 * changes, then jumps to the requested page and labels it. A label built from picture_index
 * follows the current page, and tapping any picture finishes the activity.
 */
package com.mivivan.medicalpioneer.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseActivity;
import com.mivivan.medicalpioneer.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures full screen, paged from the one tapped; a tap closes it.
 */
public class LookPictureActivity extends BaseActivity {
	private List<String> images;
	private TextView tvIndex;

	public static void start(Context context, int position, List<String> images) {
		Intent intent = new Intent(context, LookPictureActivity.class);
		intent.putExtra("position", position);
		// putStringArrayListExtra needs an ArrayList, so any List is copied first; images must not
		// be null.
		intent.putStringArrayListExtra("images", new ArrayList<>(images));
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_look_picture;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		images = getIntent().getStringArrayListExtra("images");
		tvIndex = findViewById(R.id.tv_index);
		ViewPager viewPager = findViewById(R.id.vp_picture);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the view itself as the page key, so identity is the
				// test.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(container.getContext());
				ImageLoader.loadCenterCrop(container.getContext(), images.get(position), imageView);
				// Every page closes the whole viewer on tap.
				imageView.setOnClickListener(v -> finish());
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes pages the pager discards so they don't stay attached to the container.
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		int position = getIntent().getIntExtra("position", 0);
		viewPager.setCurrentItem(position);
		// The page listener fires only when the page changes, so starting on page 0 would leave
		// the label unset without this direct call.
		showIndex(position);
	}

	private void showIndex(int position) {
		// Positions start at 0, so the label uses position + 1: the third of five pictures,
		// position 2, shows 3 and 5.
		tvIndex.setText(getString(R.string.picture_index, position + 1, images.size()));
	}
}
