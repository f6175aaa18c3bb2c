// Stand-in for SmartRefreshLayout's listener.OnLoadMoreListener under its obfuscated name c.b_2: a = onLoadMore.
package com.scwang.smartrefresh.layout.c;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface b_2 {
	void a(@NonNull j refreshLayout);
}
