package com.mivivan.medicalpioneer.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseActivity;
import com.mivivan.medicalpioneer.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures full screen, one a page, opening at the tapped one.
 */
public class LookPictureActivity extends BaseActivity {

	public static void start(Context context, int position, List<String> urls) {
		Intent intent = new Intent(context, LookPictureActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_look_picture;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		List<String> urls = getIntent().getStringArrayListExtra("urls");
		ViewPager pager = findViewById(R.id.vp_content);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(container.getContext());
				ImageLoader.loadDefault(container.getContext(), urls.get(position), image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
