// Stand-in for RxLifecycle's RxLifecycle under its obfuscated name rxlifecycle2.e_2: a = bindUntilEvent, handed on.
package com.trello.rxlifecycle2;

import b.a.ab;

public final class e_2 {
	public static <T, R> c_2<T> a(ab<R> lifecycle, R event) {
		return new c_2<>(RxLifecycle.<T, R>bindUntilEvent(lifecycle, event));
	}
}
