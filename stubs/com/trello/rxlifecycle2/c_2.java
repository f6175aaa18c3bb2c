// Stand-in for RxLifecycle's LifecycleTransformer under its obfuscated name rxlifecycle2.c_2; hands on to the served one.
package com.trello.rxlifecycle2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import org.reactivestreams.Publisher;

public final class c_2<T> implements FlowableTransformer<T, T> {
	private final LifecycleTransformer<T> transformer;

	public c_2(LifecycleTransformer<T> transformer) {
		this.transformer = transformer;
	}

	@Override
	public Publisher<T> apply(Flowable<T> upstream) {
		return transformer.apply(upstream);
	}
}
