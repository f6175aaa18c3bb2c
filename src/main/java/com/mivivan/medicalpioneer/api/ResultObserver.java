package com.mivivan.medicalpioneer.api;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.c_2;
import cn.droidlover.xdroidmvp.net.e_2;

/**
 * Receives one MedicalApi response. A result goes onSuccess, handleSuccess, handleResult; an error
 * (a failed request, or a non-200 response that XApi.getApiTransformer() turned into an e_2) goes a, onFail,
 * handleError, onError, handleResult. Each request overrides the step it needs.
 */
public abstract class ResultObserver<T extends IModel> implements Subscriber<T> {
	@Override
	public void onSubscribe(Subscription s) {
		s.request(Long.MAX_VALUE);
	}

	@Override
	public void onNext(T model) {
		onSuccess(model);
	}

	@Override
	public void onError(Throwable t) {
		a(t instanceof e_2 ? (e_2) t : new e_2(null, 0, t));
	}

	@Override
	public void onComplete() {
	}

	public void onSuccess(T model) {
		onSuccess((c_2) model);
	}

	@SuppressWarnings("unchecked")
	public void onSuccess(c_2 model) {
		handleSuccess((T) model);
	}

	public void handleSuccess(T model) {
		handleResult(model);
	}

	public void handleResult(T model) {
	}

	protected void a(e_2 error) {
		onFail(error);
	}

	protected void onFail(e_2 error) {
		handleError(error);
	}

	protected void handleError(e_2 error) {
		onError(error);
	}

	protected void onError(e_2 error) {
		handleResult(error);
	}

	protected void handleResult(e_2 error) {
		handleResult((NetError) error);
	}

	protected void handleResult(NetError error) {
		onError(error);
	}

	protected void onError(NetError error) {
	}
}
