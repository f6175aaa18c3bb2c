// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): request(permissions) emits true when all are
// granted. Granted ones answer at once; otherwise a headless fragment asks Android and emits the result.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
	private static final String TAG = "RxPermissions";
	private final FragmentActivity activity;

	public RxPermissions(FragmentActivity activity) {
		this.activity = activity;
	}

	public Observable<Boolean> request(String... permissions) {
		boolean granted = true;
		for (String permission : permissions) {
			granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			return Observable.just(true);
		}
		FragmentManager manager = activity.getSupportFragmentManager();
		RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
		if (fragment == null) {
			fragment = new RequestFragment();
			manager.beginTransaction().add(fragment, TAG).commitNow();
		}
		fragment.result = PublishSubject.create();
		fragment.requestPermissions(permissions, 42);
		return fragment.result;
	}

	public static class RequestFragment extends Fragment {
		PublishSubject<Boolean> result;

		@Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
			boolean granted = grantResults.length > 0;
			for (int grant : grantResults) {
				granted &= grant == PackageManager.PERMISSION_GRANTED;
			}
			if (result != null) {
				result.onNext(granted);
				result.onComplete();
			}
		}
	}
}
