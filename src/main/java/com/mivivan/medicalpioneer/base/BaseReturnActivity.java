/*
 * Adds a title view and a back button to the base activity; a click on the back button runs the
 * normal back-press handling.
 */
package com.mivivan.medicalpioneer.base;

import android.support.annotation.StringRes;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.mivivan.medicalpioneer.R;

public abstract class BaseReturnActivity<P extends IPresent> extends BaseActivity<P> {
	@BindView(R.id.tv_title)
	TextView tvTitle;

	protected void showTitle(@StringRes int resid) {
		this.tvTitle.setText(resid);
	}

	protected void showTitle(String string) {
		this.tvTitle.setText(string);
	}

	/**
	 * Wired to iv_back by the matching binding class.
	 */
	@OnClick({R.id.iv_back})
	public void back() {
		this.onBackPressed();
	}
}
