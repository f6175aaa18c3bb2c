/*
 * A titled screen that hosts FocusHospitalFragment in its container and has no presenter of its
 * own. initData adds the fragment only when none with the same tag is already present and the
 * activity is still alive.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mivivan.common.util.ContextUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;

public class FocusHospitalActivity extends BaseReturnActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, FocusHospitalActivity.class);
        context.startActivity(intent);
    }

    //    init data
    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.focus_hospital);
        FocusHospitalFragment fragment = new FocusHospitalFragment();
        // The check looks for an existing fragment by its class-name tag. After recreation the
        // restored fragment is found this way, so no second one is added.
        if (ContextUtils.isActivityAlive(this) && getSupportFragmentManager()
                .findFragmentByTag(FocusHospitalFragment.class.getSimpleName()) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String tag = FocusHospitalFragment.class.getSimpleName();
            transaction.add(R.id.fl_container, fragment, tag).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_hospital;
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
