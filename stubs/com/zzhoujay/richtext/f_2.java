// Stand-in for RichText under its obfuscated name f_2; the body is RichText.
package com.zzhoujay.richtext;

public class f_2 extends RichText {
	f_2(String source) {
		super(source);
	}
}
