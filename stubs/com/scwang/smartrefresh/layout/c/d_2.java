// Stand-in for SmartRefreshLayout's listener.OnRefreshListener under its obfuscated name c.d_2: a_ = onRefresh.
package com.scwang.smartrefresh.layout.c;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface d_2 {
	void a_(@NonNull j refreshLayout);
}
