// Stand-in for RxPermissions under its obfuscated name com.b.b.b_2: c(permissions) = request, as the obfuscated
// Observable b.a.ab; the body is RxPermissions.
package com.b.b;

import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import b.a.ab;

public class b_2 extends RxPermissions {
	public b_2(FragmentActivity activity) {
		super(activity);
	}

	public ab<Boolean> c(String... permissions) {
		return new ab<>(request(permissions));
	}
}
