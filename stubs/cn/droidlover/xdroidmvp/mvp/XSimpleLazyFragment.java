// Stand-in for XDroidMvp's XSimpleLazyFragment (library not served): a support Fragment that is an rxlifecycle
// LifecycleProvider, with the same layout, setup and presenter slots as XActivity; the setup slot runs once the
// view is created.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class XSimpleLazyFragment<P extends IPresent> extends Fragment implements LifecycleProvider<FragmentEvent> {
	private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
	private P p;
	protected Activity context;
	protected Activity activity;

	@Override
	public void onAttach(Context ctx) {
		super.onAttach(ctx);
		context = activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getLayoutId() <= 0) return null;
		View view = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
		// Setup runs as soon as the view exists, whether or not the page is shown; XDroidMvp's
		// lazy fragments wait until it is visible.
		initView(savedInstanceState);
	}

	public int getLayoutId() {
		return 0;
	}

	public void initView(Bundle savedInstanceState) {
		initData(savedInstanceState);
	}

	public void initData(Bundle savedInstanceState) {
		initViews(savedInstanceState);
	}

	public void initViews(Bundle savedInstanceState) {
	}

	public Object createPresenter() {
		return newPresenter();
	}

	public Object newPresenter() {
		return newP();
	}

	public Object newP() {
		return null;
	}

	@SuppressWarnings("unchecked")
	public P getPresenter() {
		if (p == null) {
			p = (P) createPresenter();
			if (p != null) p.attachV(this);
		}
		return p;
	}

	public void showLoading() {
	}

	public void hideLoading() {
	}

	public void dismissLoading() {
		hideLoading();
	}

	@Override
	public Observable<FragmentEvent> lifecycle() {
		return lifecycleSubject.hide();
	}

	@Override
	public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
		return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
	}

	@Override
	public <T> LifecycleTransformer<T> bindToLifecycle() {
		return RxLifecycleAndroid.bindFragment(lifecycleSubject);
	}

	@Override
	public void onStart() {
		super.onStart();
		lifecycleSubject.onNext(FragmentEvent.START);
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleSubject.onNext(FragmentEvent.RESUME);
	}

	@Override
	public void onPause() {
		lifecycleSubject.onNext(FragmentEvent.PAUSE);
		super.onPause();
	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(FragmentEvent.STOP);
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY);
		super.onDestroy();
	}
}
