// Stand-in for RichText (com.zzhoujay.richtext.RichText): a(text)/b(text) = from/fromHtml, then a(TextView) or into(TextView)
// sets the text parsed as HTML by android.text.Html; a(Object) = clear, which has nothing to release here.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
	private final String source;

	RichText(String source) {
		this.source = source;
	}

	public static RichText a(String source) {
		return new RichText(source);
	}

	public static RichText b(String source) {
		return new RichText(source);
	}

	public static void a(Object tag) {
	}

	public RichText a(TextView textView) {
		return into(textView);
	}

	public RichText into(TextView textView) {
		textView.setText(Html.fromHtml(source == null ? "" : source));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		return this;
	}
}
