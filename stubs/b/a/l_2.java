// Stand-in for RxJava 2's Flowable under its obfuscated name b.a.l_2: a Flowable over a source;
// a(FlowableTransformer) = compose, a(Subscriber) = subscribe.
package b.a;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class l_2<T> extends Flowable<T> {
	private final Publisher<T> source;

	public l_2(Publisher<T> source) {
		this.source = source;
	}

	@Override
	protected void subscribeActual(Subscriber<? super T> s) {
		source.subscribe(s);
	}

	public <R> l_2<R> a(FlowableTransformer<? super T, ? extends R> composer) {
		return new l_2<>(compose(composer));
	}

	public void a(Subscriber<? super T> s) {
		subscribe(s);
	}
}
