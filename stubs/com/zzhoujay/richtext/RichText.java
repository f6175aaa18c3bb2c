// Stand-in for RichText (com.zzhoujay.richtext.RichText): from/fromHtml(text), then into(TextView) sets the text parsed as
// HTML by android.text.Html; clear(tag) has nothing to release here.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
	private final String source;

	RichText(String source) {
		this.source = source;
	}

	public static RichText from(String source) {
		return new RichText(source);
	}

	public static RichText fromHtml(String source) {
		return new RichText(source);
	}

	/**
	 * Does nothing, unlike RichText, which frees the tag's cached images.
	 */
	public static void clear(Object tag) {
	}

	public RichText into(TextView textView) {
		textView.setText(Html.fromHtml(source == null ? "" : source));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		return this;
	}
}
