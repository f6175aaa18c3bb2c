package com.mivivan.medicalpioneer.api;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;

/**
 * Receives one MedicalApi response. A result goes onSuccess, handleSuccess, handleResult; an error
 * (a failed request, or a non-200 response that XApi.getApiTransformer() turned into a NetError) goes onFail,
 * handleError, onError, handleResult. Each request overrides the step it needs.
 */
public abstract class ResultObserver<T extends IModel> implements Subscriber<T> {
	@Override
	public void onSubscribe(Subscription s) {
		// Asks for unbounded items, so every emitted response reaches onNext.
		s.request(Long.MAX_VALUE);
	}

	@Override
	public void onNext(T model) {
		onSuccess(model);
	}

	@Override
	public void onError(Throwable t) {
		// Errors that are not NetError are wrapped with type 0.
		onFail(t instanceof NetError ? (NetError) t : new NetError(null, 0, t));
	}

	/**
	 * Completion triggers nothing; only onNext and onError reach handleResult.
	 */
	@Override
	public void onComplete() {
	}

	public void onSuccess(T model) {
		handleSuccess(model);
	}

	public void handleSuccess(T model) {
		handleResult(model);
	}

	public void handleResult(T model) {
	}

	protected void onFail(NetError error) {
		handleError(error);
	}

	protected void handleError(NetError error) {
		onError(error);
	}

	protected void onError(NetError error) {
		handleResult(error);
	}

	protected void handleResult(NetError error) {
	}
}
