package com.mivivan.medicalpioneer.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivivan.medicalpioneer.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, one a page, opening at the one tapped; a tap closes it.
 */
public class LookPictureActivity extends AppCompatActivity {

	public static void start(Context context, int position, List<String> images) {
		Intent intent = new Intent(context, LookPictureActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("images", new ArrayList<>(images));
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> images = getIntent().getStringArrayListExtra("images");
		ViewPager pager = new ViewPager(this);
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
				ImageView view = new ImageView(container.getContext());
				ImageLoader.loadDefault(container.getContext(), images.get(position), view);
				view.setOnClickListener(v -> finish());
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		setContentView(pager);
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
