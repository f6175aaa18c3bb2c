/*
 * Adds the tab strip and pager bindings on top of those made by BaseReturnActivity_ViewBinding,
 * whose constructor runs first.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class MyFocusActivity_ViewBinding<T extends MyFocusActivity> extends BaseReturnActivity_ViewBinding<T> {

    @UiThread
    public MyFocusActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind() runs, and the two fields below are
        // cleared through that copy rather than through this.target.
        T target = this.target;

        super.unbind();

        target.tlMenus = null;
        target.viewPager = null;

    }
}
