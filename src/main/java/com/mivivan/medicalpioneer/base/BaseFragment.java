/*
 * Fragment counterpart of the activity base, built on a lazy-loading fragment: it has the same
 * guarded loading dialog, NetError toast fallback and status-bar padding, but the dialog and
 * toasts go through the host activity.
 */
package com.mivivan.medicalpioneer.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.mvp.XSimpleLazyFragment;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.mivivan.common.toast.ToastUtils;
import com.mivivan.common.util.ScreenUtils;
import com.mivivan.common.dialog.LoadingDialogFragment;
import com.mivivan.medicalpioneer.R;

public abstract class BaseFragment<P extends IPresent> extends XSimpleLazyFragment<P> {
	private boolean _loadingShown = false;

	protected void adjustForStatusBar(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// Works the same as the activity version: the height grows by the status bar height, that
		// height becomes the top padding, and the other paddings become 0.
		layoutParams.height += ScreenUtils.getStatusBarHeight(context);
		view.setLayoutParams(layoutParams);
		view.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);
	}

	// Shows the loading dialog once
	@Override
	public void showLoading() {
		if (!_loadingShown) {
			_loadingShown = true;
			// getActivity() is non-null only while the fragment is attached, so showLoading,
			// hideLoading and toast must run between attach and detach.
			LoadingDialogFragment.show(getActivity(), true);
		}
	}

	// Hides the loading dialog if it is shown
	@Override
	public void hideLoading() {
		if (_loadingShown) {
			_loadingShown = false;
			LoadingDialogFragment.dismiss(getActivity());
		}
	}

	public void showError(NetError errorMsg) {
		if (errorMsg != null && !TextUtils.isEmpty(errorMsg.getMessage())) {
			this.toast(errorMsg.getMessage());
		} else {
			this.toast(this.getString(R.string.network_error));
		}
	}

	protected void toast(String msg) {
		ToastUtils.showCentered(getActivity().getApplicationContext(), msg);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
