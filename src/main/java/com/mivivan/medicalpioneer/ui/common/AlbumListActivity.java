package com.mivivan.medicalpioneer.ui.common;

import android.os.Bundle;

import com.mivivan.common.photo.fragment.PhotoListFragment;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseActivity;

/**
 * The album: hosts the photo list, which returns the chosen paths (String[] under Intent.EXTRA_TEXT).
 */
public class AlbumListActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_album_list;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// After recreation the manager restores the fragment itself, and adding it again would
		// stack a second list. The intent's extras reach the fragment unchanged.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_album, PhotoListFragment.newInstance(getIntent().getExtras()), PhotoListFragment.TAG)
					.commit();
		}
	}
}
