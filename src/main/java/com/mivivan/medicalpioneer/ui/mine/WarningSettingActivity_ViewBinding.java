/*
 * Binds the warning-settings screen's views to its activity. The constructor finds a notification
 * switch, a voice row and switch, and a vibrate row and switch in the given root view and stores
 * each on the activity's fields. unbind clears those same fields once the base binding has
 * released its own.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class WarningSettingActivity_ViewBinding<T extends WarningSettingActivity> extends BaseReturnActivity_ViewBinding<T> {

    @UiThread
    public WarningSettingActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup is a required one, so a layout lacking any of these ids, or holding a view
        // of another type under one, makes construction throw instead of leaving a null field.
        target.svNotification = Utils.findRequiredViewAsType(source, R.id.sv_notification, "field 'svNotification'", Switch.class);
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        target.svVoice = Utils.findRequiredViewAsType(source, R.id.sv_voice, "field 'svVoice'", Switch.class);
        target.llVibrate = Utils.findRequiredViewAsType(source, R.id.ll_vibrate, "field 'llVibrate'", LinearLayout.class);
        target.svVibrate = Utils.findRequiredViewAsType(source, R.id.sv_vibrate, "field 'svVibrate'", Switch.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields below be cleared whatever the base unbind does to
        // this.target.
        T target = this.target;

        super.unbind();

        target.svNotification = null;
        target.llVoice = null;
        target.svVoice = null;
        target.llVibrate = null;
        target.svVibrate = null;
    }
}
