// Stand-in for SmartRefreshLayout's listener.OnRefreshListener under its real name; the obfuscated c.d_2 hands on to onRefresh.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d_2;

public interface OnRefreshListener extends d_2 {
	void onRefresh(@NonNull j refreshLayout);

	default void a_(@NonNull j refreshLayout) {
		onRefresh(refreshLayout);
	}
}
