/*
 * Base for the app's MVP activities: it adds a guarded loading dialog, toasts that turn a NetError
 * or string resource into a centered message, status-bar padding for a header view, and toggling
 * of a shared empty-state layout. showLoading and hideLoading share one flag, so a second show
 * before a hide is ignored and a hide without a show does nothing.
 */
package com.mivivan.medicalpioneer.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.mivivan.common.toast.ToastUtils;
import com.mivivan.common.util.ScreenUtils;
import com.mivivan.common.dialog.LoadingDialogFragment;
import com.mivivan.medicalpioneer.R;

public abstract class BaseActivity<P extends IPresent> extends XActivity<P> {
	/**
	 * Holds the simple name of the runtime subclass, not of BaseActivity.
	 */
	protected final String tagName = this.getClass().getSimpleName();
	/**
	 * Tracks whether showLoading() showed the dialog, so repeated showLoading() or hideLoading() calls stay balanced.
	 */
	private boolean _loadingShown = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// Shows the loading dialog once
	@Override
	public void showLoading() {
		if (!_loadingShown) {
			_loadingShown = true;
			LoadingDialogFragment.show(this, true);
		}
	}

	// Hides the loading dialog if it is shown
	@Override
	public void hideLoading() {
		if (_loadingShown) {
			_loadingShown = false;
			LoadingDialogFragment.dismiss(this);
		}

	}

	/**
	 * A null error, or one whose message is null or empty, falls back to the network_error string
	 * resource.
	 */
	public void showError(NetError errorMsg) {
		if (errorMsg != null && !TextUtils.isEmpty(errorMsg.getMessage())) {
			this.toast(errorMsg.getMessage());
		} else {
			this.toast(this.getString(R.string.network_error));
		}

	}

	protected void showToast(@StringRes int resId) {
		this.toast(this.getString(resId));
	}

	/**
	 * Hands ToastUtils the application context rather than the activity itself.
	 */
	protected void toast(String msg) {
		ToastUtils.showCentered(this.getApplicationContext(), msg);
	}

	/**
	 * Grows the view's height by the status bar height and sets that same amount as top padding,
	 * so the content starts below the status bar. Layout params must be non-null and hold a fixed
	 * pixel height; e.g. 144 px with a 72 px status bar becomes 216 px with 72 px top padding.
	 * Left, right and bottom padding are reset to 0.
	 */
	protected void adjustForStatusBar(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.height += ScreenUtils.getStatusBarHeight(this.context);
		view.setLayoutParams(layoutParams);
		view.setPadding(0, ScreenUtils.getStatusBarHeight(this.context), 0, 0);
	}

	/**
	 * The current layout must contain ll_empty, tv_empty and iv_empty; the text and image are set
	 * even when hiding.
	 */
	protected void showEmpty(boolean show, @StringRes int text, @DrawableRes int resid) {
		this.findViewById(R.id.ll_empty).setVisibility(show ? View.VISIBLE : View.GONE);
		((TextView) this.findViewById(R.id.tv_empty)).setText(text);
		((ImageView) this.findViewById(R.id.iv_empty)).setImageResource(resid);
	}
}
