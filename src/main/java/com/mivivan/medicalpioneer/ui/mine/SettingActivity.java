/*
 * Shows the settings screen with its title and one click handler: tv_warning_setting opens
 * WarningSettingActivity.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseReturnActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.setting);
        // An explicit intent with no extras.
        findViewById(R.id.tv_warning_setting).setOnClickListener(v -> startActivity(new Intent(context, WarningSettingActivity.class)));
    }
}
