// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): request(permissions) emits true when all are
// granted. Granted ones answer at once; otherwise a headless fragment added to the activity asks Android and emits the
// result.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Each request that has to ask adds a fragment of its own, which is removed once answered.
 * RxPermissions keeps one shared fragment under a tag instead.
 */
public class RxPermissions {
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
		RequestFragment fragment = new RequestFragment();
		fragment.permissions = permissions;
		activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
		return fragment.result;
	}

	public static class RequestFragment extends Fragment {
		final PublishSubject<Boolean> result = PublishSubject.create();
		String[] permissions;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (permissions != null) {
				requestPermissions(permissions, 42);
			}
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
			boolean granted = grantResults.length > 0;
			for (int grant : grantResults) {
				granted &= grant == PackageManager.PERMISSION_GRANTED;
			}
			result.onNext(granted);
			result.onComplete();
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
