package com.mivivan.common;

import android.arch.lifecycle.f;
import android.support.v4.app.FragmentActivity;

public class HostActivity extends FragmentActivity implements f {
}
