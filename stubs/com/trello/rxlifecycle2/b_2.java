// Stand-in for RxLifecycle's LifecycleProvider under its obfuscated name rxlifecycle2.b_2:
// b_() = lifecycle(), a(E) = bindUntilEvent, c_() = bindToLifecycle.
package com.trello.rxlifecycle2;

import b.a.ab;

public interface b_2<E> {
	ab<E> b_();

	<T> c_2<T> a(E event);

	<T> c_2<T> c_();
}
