// Stand-in for android.arch.lifecycle.f, the obfuscated name of LifecycleOwner (android.arch.lifecycle
// runtime 1.1.x); it is the served LifecycleOwner under that name.
package android.arch.lifecycle;

public interface f extends LifecycleOwner {
}
