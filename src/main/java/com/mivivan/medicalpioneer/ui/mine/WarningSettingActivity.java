/*
 * Settings screen with three switches, each stored in SharedPrefs as 1 or 0 under its own key.
 * bind restores a switch and saves every change to it. showOptions shows the voice and vibrate
 * rows only while the notification switch is on, and it runs after each bind and after each
 * change.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;

/**
 * 消息提醒设置: the switches are kept in SharedPrefs; voice and vibrate show only while
 * notifications are on.
 */
public class WarningSettingActivity extends BaseReturnActivity {
    Switch svNotification;
    LinearLayout llVoice;
    Switch svVoice;
    LinearLayout llVibrate;
    Switch svVibrate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_warning_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.warning_setting);
        bind(svNotification, "notification");
        bind(svVoice, "voice");
        bind(svVibrate, "vibrate");
    }

    private void bind(Switch view, String key) {
        // A missing key reads as 1, so every switch starts on; any stored value other than 1 reads
        // as off.
        view.setChecked(SharedPrefs.getInt(context, key, 1) == 1);
        view.setOnCheckedChangeListener((v, checked) -> {
            SharedPrefs.putInt(context, key, checked ? 1 : 0);
            showOptions();
        });
        // Runs once at bind time so the rows match the stored state before any tap.
        showOptions();
    }

    private void showOptions() {
        int visibility = svNotification.isChecked() ? View.VISIBLE : View.GONE;
        llVoice.setVisibility(visibility);
        llVibrate.setVisibility(visibility);
    }
}
