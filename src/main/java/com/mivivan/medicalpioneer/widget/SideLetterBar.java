/*
 * Draws "#" and A to Z as evenly spaced rows down the view. A touch maps its y to a letter, shows
 * that letter in the optional overlay TextView and reports it to the listener; lifting or
 * cancelling the touch hides the overlay.
 */
package com.mivivan.medicalpioneer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter bar beside the city list: touching a letter shows it in the overlay and reports it.
 */
public class SideLetterBar extends View {
	/**
	 * The lookahead splits between every character but not before the first, giving 27
	 * one-character strings.
	 */
	private static final String[] LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("(?!^)");

	public interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView overlay;
	private OnLetterChangedListener listener;

	public SideLetterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOverlay(TextView overlay) {
		this.overlay = overlay;
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each letter gets an equal slot, with its baseline at the slot's bottom minus the
		// descent.
		float height = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - paint.descent(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: on a 540-pixel bar, y = 270 gives 270 / 540 × 27 = 13.5, cut to 13, which is
		// "M"; an index outside 0..26 is skipped below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
		if (overlay != null) {
			overlay.setVisibility(up ? GONE : VISIBLE);
		}
		if (!up && index >= 0 && index < LETTERS.length) {
			if (overlay != null) {
				overlay.setText(LETTERS[index]);
			}
			if (listener != null) {
				listener.onLetterChanged(LETTERS[index]);
			}
		}
		// Always true, so the bar keeps getting the whole gesture, moves and lift included.
		return true;
	}
}
