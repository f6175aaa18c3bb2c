// Stand-in for Flexbox's FlexDirection (com.google.android.flexbox): the direction constant the app passes.
package com.google.android.flexbox;

public @interface FlexDirection {
	int ROW = 0;
}
