// Stand-in for SmartRefreshLayout's api.RefreshLayout under its obfuscated name a.j: the type the listeners receive.
package com.scwang.smartrefresh.layout.a;

public interface j {
}
