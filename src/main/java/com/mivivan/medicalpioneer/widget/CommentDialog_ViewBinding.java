/*
 * Binds CommentDialog's list and comment text views from an inflated layout and routes clicks on
 * the close view to close(); unbind reverses every one of these assignments.
 */
package com.mivivan.medicalpioneer.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;

public class CommentDialog_ViewBinding<T extends CommentDialog> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public CommentDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        // The debouncing listener keeps rapid repeated taps from calling close several times.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.tvComment = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
