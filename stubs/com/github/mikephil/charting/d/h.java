// Stand-in for MPAndroidChart's formatter.ValueFormatter under its obfuscated name d.h: a = getFormattedValue.
package com.github.mikephil.charting.d;

public abstract class h {
	public abstract String a(float value);
}
