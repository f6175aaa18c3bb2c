// Stand-in for RxJava 2's Consumer under its obfuscated name b.a.f.g.
package b.a.f;

import io.reactivex.functions.Consumer;

public interface g<T> extends Consumer<T> {
}
