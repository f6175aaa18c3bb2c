/*
 * TextView drawn rotated 30 degrees counter-clockwise about its centre; its measured size is still
 * that of the unrotated text.
 */
package com.mivivan.medicalpioneer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text drawn at a slant, like a stamp.
 */
public class LeanTextView extends TextView {

	public LeanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Saved and restored so the rotation does not carry into later drawing on this canvas.
		canvas.save();
		canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
