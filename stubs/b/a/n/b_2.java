// Stand-in for RxJava 2's BehaviorSubject under its obfuscated name b.a.n.b_2: O() = create, s() = hide.
package b.a.n;

import b.a.ab;
import io.reactivex.subjects.BehaviorSubject;

public class b_2<T> extends ab<T> {
	private final BehaviorSubject<T> subject;

	private b_2(BehaviorSubject<T> subject) {
		super(subject);
		this.subject = subject;
	}

	public static <T> b_2<T> O() {
		return new b_2<>(BehaviorSubject.create());
	}

	public void onNext(T value) {
		subject.onNext(value);
	}

	public ab<T> s() {
		return new ab<>(subject.hide());
	}
}
