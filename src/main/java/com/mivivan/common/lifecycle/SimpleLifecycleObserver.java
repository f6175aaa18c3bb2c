/*
 * Lifecycle observer with empty callbacks that registers itself with its owner on construction and
 * unregisters in onDestroy. Subclasses override only the events they need.
 */
package com.mivivan.common.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

public class SimpleLifecycleObserver implements BaseLifecycle {

    private LifecycleOwner owner;

    public SimpleLifecycleObserver(LifecycleOwner owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy do nothing; clearing owner drops the reference
        // to it.
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
            owner = null;
        }
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
    }
}
