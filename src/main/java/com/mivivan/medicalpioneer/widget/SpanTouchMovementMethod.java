package com.mivivan.medicalpioneer.widget;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * Lets the clickable spans of a TextView take taps.
 */
public class SpanTouchMovementMethod extends LinkMovementMethod {
	private static SpanTouchMovementMethod instance;

	/**
	 * Created lazily and not synchronized, so callers stay on the main thread.
	 */
	public static MovementMethod getInstance() {
		if (instance == null) {
			instance = new SpanTouchMovementMethod();
		}
		return instance;
	}
}
