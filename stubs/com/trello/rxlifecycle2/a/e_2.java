// Stand-in for rxlifecycle-android's RxLifecycleAndroid under its obfuscated name rxlifecycle2.a.e_2:
// b = bindFragment, handed on with each event mapped to the served FragmentEvent.
package com.trello.rxlifecycle2.a;

import b.a.ab;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public final class e_2 {
	public static <T> com.trello.rxlifecycle2.c_2<T> b(ab<c_2> lifecycle) {
		return new com.trello.rxlifecycle2.c_2<>(RxLifecycleAndroid.<T>bindFragment(lifecycle.map(e -> FragmentEvent.valueOf(e.name()))));
	}
}
