// Stand-in for RxJava 2's Observable under its obfuscated name b.a.ab: an Observable over a source;
// static a(...) = intervalRange, a(ObservableTransformer) = compose, j(Consumer) = subscribe.
package b.a;

import java.util.concurrent.TimeUnit;

import b.a.c.c_2;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ab<T> extends Observable<T> {
	private final ObservableSource<T> source;

	public ab(ObservableSource<T> source) {
		this.source = source;
	}

	@Override
	protected void subscribeActual(Observer<? super T> observer) {
		source.subscribe(observer);
	}

	public static ab<Long> a(long start, long count, long initialDelay, long period, TimeUnit unit) {
		return new ab<>(intervalRange(start, count, initialDelay, period, unit));
	}

	public <R> ab<R> a(ObservableTransformer<? super T, ? extends R> composer) {
		return new ab<>(compose(composer));
	}

	public c_2 j(Consumer<? super T> onNext) {
		Disposable d = subscribe(onNext);
		return new c_2() {
			@Override
			public void dispose() {
				d.dispose();
			}

			@Override
			public boolean isDisposed() {
				return d.isDisposed();
			}
		};
	}
}
