package com.mivivan.medicalpioneer.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a small tag: a rounded background in one colour, the text in another and its own size.
 */
public class RoundedTagSpan extends ReplacementSpan {
	private final int bgColor;
	private final int textColor;
	private final int radius;
	private final int textSize;

	public RoundedTagSpan(int bgColor, int textColor, int radius, int textSize) {
		this.bgColor = bgColor;
		this.textColor = textColor;
		this.radius = radius;
		this.textSize = textSize;
	}

	/**
	 * Example: text measuring 40px with radius 6 gives 40 + 24 = 64px. That is 6 + 40 + 6 for the
	 * tag and 12 for the gap after it.
	 */
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// the tag, with the radius as padding on each side, then twice the radius as a gap
		return Math.round(tagPaint(paint).measureText(text, start, end)) + radius * 4;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Paint tag = tagPaint(paint);
		Paint.FontMetrics fm = tag.getFontMetrics();
		float center = (top + bottom) / 2f;
		float height = fm.descent - fm.ascent;
		// The rect is the text width plus the radius on each side. It is one text line tall,
		// centred in the line box rather than filling top to bottom.
		RectF rect = new RectF(x, center - height / 2, x + tag.measureText(text, start, end) + radius * 2, center + height / 2);
		tag.setColor(bgColor);
		canvas.drawRoundRect(rect, radius, radius, tag);
		tag.setColor(textColor);
		// Ascent is negative, so this centres the glyphs on center. Ascent -30 and descent 8 put
		// the baseline at center + 11.
		canvas.drawText(text, start, end, x + radius, center - (fm.ascent + fm.descent) / 2, tag);
	}

	private Paint tagPaint(Paint paint) {
		// A copy, so the size and colour changes never reach the TextView's own paint.
		Paint tag = new Paint(paint);
		tag.setTextSize(textSize);
		return tag;
	}
}
