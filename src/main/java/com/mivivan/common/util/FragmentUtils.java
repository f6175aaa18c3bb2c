/*
 * True when the fragment is non-null, added, and not in the middle of being removed.
 */
package com.mivivan.common.util;

import android.support.v4.app.Fragment;

public class FragmentUtils {

    public static boolean isFragmentShown(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isRemoving();
    }
}
