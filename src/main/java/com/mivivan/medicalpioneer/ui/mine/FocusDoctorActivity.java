/*
 * A titled screen that hosts FocusDoctorFragment in its container and has no presenter of its own.
 * initData sets the title and adds the fragment only on a fresh start while the activity is alive.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mivivan.common.util.ContextUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;

public class FocusDoctorActivity extends BaseReturnActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, FocusDoctorActivity.class);
        context.startActivity(intent);
    }

    //    init data
    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.focus_doctor);
        FocusDoctorFragment fragment = new FocusDoctorFragment();
        // The fragment is added only when nothing was saved; on recreation the fragment manager
        // restores the earlier one, and adding another would put two in the container.
        if (savedInstanceState == null && ContextUtils.isActivityAlive(this)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String tag = FocusDoctorFragment.class.getSimpleName();
            transaction.add(R.id.fl_container, fragment, tag).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_doctor;
    }

    /**
     * This screen has no presenter, so the hosted fragment does all the loading.
     */
    @Override
    public Object createPresenter() {
        return null;
    }
}
