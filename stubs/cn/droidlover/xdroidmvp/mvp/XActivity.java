// Stand-in for XDroidMvp's XActivity (library not served): a support AppCompatActivity that is an rxlifecycle
// LifecycleProvider. onCreate sets the layout (getLayoutId), binds ButterKnife, then runs the setup slot (initView,
// initData, initViews or init); the presenter comes from createPresenter, newPresenter, providePresenter or newP,
// whichever the screen overrides.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class XActivity<P extends IPresent> extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
	private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
	private P p;
	protected Activity context;
	protected Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = activity = this;
		lifecycleSubject.onNext(ActivityEvent.CREATE);
		if (getLayoutId() > 0) {
			setContentView(getLayoutId());
			ButterKnife.bind(this);
		}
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
		init(savedInstanceState);
	}

	public void init(Bundle savedInstanceState) {
	}

	public Object createPresenter() {
		return newPresenter();
	}

	public Object newPresenter() {
		return providePresenter();
	}

	public Object providePresenter() {
		return newP();
	}

	public Object newP() {
		return null;
	}

	@SuppressWarnings("unchecked")
	public P getP() {
		if (p == null) {
			p = (P) createPresenter();
			if (p != null) p.attachV(this);
		}
		return p;
	}

	public P getPresenter() {
		return getP();
	}

	public void showLoading() {
	}

	public void hideLoading() {
	}

	public void dismissLoading() {
		hideLoading();
	}

	public void hideKeyboard(View view) {
		if (view != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void setSwipeBackEnabled(boolean enabled) {
	}

	public void showTitleBar(boolean show) {
		if (getSupportActionBar() == null) return;
		if (show) getSupportActionBar().show();
		else getSupportActionBar().hide();
	}

	public RxPermissions getRxPermissions() {
		return new RxPermissions(this);
	}

	public void setStatusBarLight(boolean light) {
		View decor = getWindow().getDecorView();
		int flags = decor.getSystemUiVisibility();
		decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public Observable<ActivityEvent> lifecycle() {
		return lifecycleSubject.hide();
	}

	@Override
	public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
		return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
	}

	@Override
	public <T> LifecycleTransformer<T> bindToLifecycle() {
		return RxLifecycleAndroid.bindActivity(lifecycleSubject);
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifecycleSubject.onNext(ActivityEvent.START);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleSubject.onNext(ActivityEvent.RESUME);
	}

	@Override
	protected void onPause() {
		lifecycleSubject.onNext(ActivityEvent.PAUSE);
		super.onPause();
	}

	@Override
	protected void onStop() {
		lifecycleSubject.onNext(ActivityEvent.STOP);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The presenter keeps its view after destroy here; XDroidMvp's XActivity detaches it.
		lifecycleSubject.onNext(ActivityEvent.DESTROY);
		super.onDestroy();
	}
}
