/*
 * Empty FragmentActivity that the Robolectric tests launch to host dialogs and fragments.
 */
package com.mivivan.common;

import android.support.v4.app.FragmentActivity;

public class HostActivity extends FragmentActivity {
}
