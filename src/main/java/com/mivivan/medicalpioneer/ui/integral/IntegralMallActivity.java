/*
 * Hosts the integral mall by setting the title and placing an IntegralFragment into the container.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.os.Bundle;

import com.mivivan.common.util.ContextUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;

public class IntegralMallActivity extends BaseReturnActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.integral_mall);

        // A restored activity gets its fragment back from the fragment manager, so adding it only
        // on a fresh start avoids a second copy. The transaction also runs only while ContextUtils
        // reports the activity alive.
        if (savedInstanceState == null && ContextUtils.isActivityAlive(this)) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                    new IntegralFragment(),
                    context.getClass().getSimpleName()).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
