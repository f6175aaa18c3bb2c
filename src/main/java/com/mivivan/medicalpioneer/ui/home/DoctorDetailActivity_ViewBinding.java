/*
 * Connects DoctorDetailActivity's view fields and click handlers to its layout, and undoes this on
 * unbind. The constructor looks up each required view by id, casts it to the field's type, and
 * attaches debouncing click listeners that call handleFocus, back, share, hospital and evaluate.
 * The clicked views are kept in fields so unbind can detach their listeners. unbind then clears
 * every view field and finally the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorDetailActivity_ViewBinding<T extends DoctorDetailActivity> implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and nulled as the last step of
     * unbind.
     */
    protected T target;

    /**
     * These references are kept only so unbind can remove their click listeners.
     */
    private View btnFocusView;
    private View backView;
    private View shareView;
    private View hospitalView;
    private View evaluateView;

    @UiThread
    public DoctorDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the error names the field, so layout changes must keep these ids.
        target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
        target.ivFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);

        View view;
        // btn_focus is both a field and a click target, so it is found once, then cast and wired.
        // The description names both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'handleFocus'");
        target.btnFocus = Utils.castView(view, R.id.btn_focus, "field 'btnFocus'", Button.class);
        btnFocusView = view;
        // The debouncing listener drops rapid repeat clicks before handleFocus runs its own
        // ClickGuard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleFocus();
            }
        });

        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.tvGoodRate = Utils.findRequiredViewAsType(source, R.id.tv_good_rate, "field 'tvGoodRate'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        // The layout's rv_list id is bound to rvLabel, the doctor's label list.
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvLabel'", RecyclerView.class);
        target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
        target.tvTreatmentEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_treatment_evaluate, "field 'tvTreatmentEvaluate'", TextView.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        target.rvDisease = Utils.findRequiredViewAsType(source, R.id.rv_disease, "field 'rvDisease'", RecyclerView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);

        // These views only carry click handlers, so the raw View is kept here rather than in a
        // field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hospital, "method 'hospital'");
        hospitalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hospital();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_evaluate, "method 'evaluate'");
        evaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.evaluate();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // reaching the cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlNav = null;
        target.ivFocus = null;
        target.srlRefresh = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.ivSex = null;
        target.tvInfo = null;
        target.btnFocus = null;
        target.tvHospitalName = null;
        target.tvGoodRate = null;
        target.tvCommentNum = null;
        target.rvLabel = null;
        target.tvGoodAt = null;
        target.tvTreatmentEvaluate = null;
        target.rvTag = null;
        target.rvDisease = null;
        target.rvComment = null;

        // Listeners are removed before the views are dropped so the views stop holding this
        // binding and, through it, the activity.
        btnFocusView.setOnClickListener(null);
        btnFocusView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        hospitalView.setOnClickListener(null);
        hospitalView = null;
        evaluateView.setOnClickListener(null);
        evaluateView = null;

        // Clearing target last releases the activity and also makes the check at the top of unbind
        // catch a repeat call.
        this.target = null;
    }
}
