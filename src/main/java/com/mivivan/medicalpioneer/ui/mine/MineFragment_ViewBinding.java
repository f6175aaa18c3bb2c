/*
 * Connects MineFragment's layout to the fragment. The constructor looks up each required view,
 * stores the field-bound ones on the target, and attaches a click listener that calls the matching
 * fragment method. Every view given a listener is also kept in a private field, which is the only
 * way unbind can reach it again. unbind reverses these steps: it nulls the target's view fields,
 * removes each listener, and finally drops the target, so a second call fails with
 * IllegalStateException. The constructor runs on the UI thread, with source holding the inflated
 * layout.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; null here marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * Each of these fields holds one clicked view from the constructor, so unbind can later detach
     * its listener.
     */
    private View view2131230975;
    private View view2131230954;
    private View view2131231347;
    private View view2131231346;
    private View view2131231345;
    private View view2131231287;
    private View view2131231315;
    private View view2131231426;
    private View view2131231344;
    private View view2131231324;
    private View view2131231331;
    private View view2131231271;
    private View view2131231322;
    private View view2131231312;
    private View view2131231314;
    private View view2131231313;
    private View view2131231311;
    private View view2131231391;
    private View view2131231389;

    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the layout has no view
        // with this id, or has one of another type. A renamed layout id therefore breaks binding
        // at once instead of leaving a null field.
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        // One local is reused for every lookup below; what matters is the copy kept in a private
        // field right after each lookup.
        View view;
        // The avatar is both a field and a click target, so it is found once with findRequiredView
        // and then cast with castView; the description string names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'person'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view2131230954 = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the current
        // one has finished being handled; the fragment's handlers add their own ClickGuard check
        // on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.person();
            }
        });
        // The nickname calls the same person() method as the avatar, so either view opens the
        // personal screen.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'person'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        view2131231347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.person();
            }
        });
        // tvNum and recyclerView are fields only and get no listener, so no private view field is
        // kept for them.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'recyclerView'", RecyclerView.class);
        // From here on the views are click targets only: nothing is stored on the fragment, only
        // the private view field that unbind needs.
        view = Utils.findRequiredView(source, R.id.iv_remind, "method 'remind'");
        view2131230975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remind();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_post, "method 'myPost'");
        view2131231346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myPost();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_mutual_help, "method 'mutualHelp'");
        view2131231345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mutualHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection, "method 'collection'");
        view2131231287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collection();
            }
        });
        // tv_friend and tv_focus_friend both lead to FocusFriendActivity, through different
        // fragment methods.
        view = Utils.findRequiredView(source, R.id.tv_friend, "method 'friend'");
        view2131231315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.friend();
            }
        });
        // The tv_yelp view is routed to the fragment method named focus, not to a method named
        // after the view.
        view = Utils.findRequiredView(source, R.id.tv_yelp, "method 'focus'");
        view2131231426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focus();
            }
        });
        // tv_my_coin and tv_health_coin both lead to HealthyCurrencyActivity, through different
        // fragment methods.
        view = Utils.findRequiredView(source, R.id.tv_my_coin, "method 'myCoin'");
        view2131231344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myCoin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_health_record, "method 'healthRecord'");
        view2131231324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.healthRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_integral_mall, "method 'integralMall'");
        view2131231331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.integralMall();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_management, "method 'addressManagement'");
        view2131231271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addressManagement();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_health_coin, "method 'healthyCurrency'");
        view2131231322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.healthyCurrency();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_focus_doctor, "method 'focusDoctor'");
        view2131231312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusDoctor();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_focus_hospital, "method 'focusHospital'");
        view2131231314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusHospital();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_focus_friend, "method 'focusFriend'");
        view2131231313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'feedback'");
        view2131231311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
        view2131231391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        // This is the nineteenth listener. Each listener holds the target, so unbind clears all
        // nineteen to release the fragment from these views.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'setting'");
        view2131231389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's view fields are nulled first, through the local copy of target.
        target.llUser = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvNum = null;
        target.recyclerView = null;

        // Each kept view has its listener set to null, which drops the anonymous listener's hold
        // on the target; the field is cleared afterwards.
        view2131230954.setOnClickListener(null);
        view2131230954 = null;
        view2131231347.setOnClickListener(null);
        view2131231347 = null;
        view2131230975.setOnClickListener(null);
        view2131230975 = null;
        view2131231346.setOnClickListener(null);
        view2131231346 = null;
        view2131231345.setOnClickListener(null);
        view2131231345 = null;
        view2131231287.setOnClickListener(null);
        view2131231287 = null;
        view2131231315.setOnClickListener(null);
        view2131231315 = null;
        view2131231426.setOnClickListener(null);
        view2131231426 = null;
        view2131231344.setOnClickListener(null);
        view2131231344 = null;
        view2131231324.setOnClickListener(null);
        view2131231324 = null;
        view2131231331.setOnClickListener(null);
        view2131231331 = null;
        view2131231271.setOnClickListener(null);
        view2131231271 = null;
        view2131231322.setOnClickListener(null);
        view2131231322 = null;
        view2131231312.setOnClickListener(null);
        view2131231312 = null;
        view2131231314.setOnClickListener(null);
        view2131231314 = null;
        view2131231313.setOnClickListener(null);
        view2131231313 = null;
        view2131231311.setOnClickListener(null);
        view2131231311 = null;
        view2131231391.setOnClickListener(null);
        view2131231391 = null;
        view2131231389.setOnClickListener(null);
        view2131231389 = null;

        // Clearing target last is what makes a repeated unbind throw at the check above.
        this.target = null;
    }
}
