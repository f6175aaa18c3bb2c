/*
 * Attaches the three RecyclerViews of the department screen (one_list, two_list and rv_list) to
 * the matching activity fields on top of the base bindings. On unbind it nulls them after the base
 * has unbound.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class DepartmentActivity_ViewBinding<T extends DepartmentActivity> extends BaseReturnActivity_ViewBinding<T> {
    @UiThread
    public DepartmentActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.oneList = Utils.findRequiredViewAsType(source, R.id.one_list, "field 'oneList'", RecyclerView.class);
        target.twoList = Utils.findRequiredViewAsType(source, R.id.two_list, "field 'twoList'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the three fields can still be cleared
        // afterwards.
        T target = this.target;

        super.unbind();

        target.oneList = null;
        target.twoList = null;
        target.recyclerView = null;
    }
}
