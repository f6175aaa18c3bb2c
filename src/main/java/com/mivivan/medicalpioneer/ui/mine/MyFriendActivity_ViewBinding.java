/*
 * Binds the friend-count TextView on top of the bindings made by
 * BaseReturnRefreshActivity_ViewBinding.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity_ViewBinding;

public class MyFriendActivity_ViewBinding<T extends MyFriendActivity> extends BaseReturnRefreshActivity_ViewBinding<T> {

    @UiThread
    public MyFriendActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read before super.unbind() runs, and tvNum is then cleared through that local
        // copy.
        T target = this.target;

        super.unbind();

        target.tvNum = null;
    }

}
