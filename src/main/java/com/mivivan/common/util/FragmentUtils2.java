/*
 * Removes a fragment with commitAllowingStateLoss, so the call does not throw after state is
 * saved. The removal can then be lost on restore.
 */
package com.mivivan.common.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentUtils2 {

    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
