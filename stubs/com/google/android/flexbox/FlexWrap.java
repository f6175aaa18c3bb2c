// Stand-in for Flexbox's FlexWrap (com.google.android.flexbox): the wrap constant the app passes.
package com.google.android.flexbox;

public @interface FlexWrap {
	int WRAP = 1;
}
