// Stand-in for MPAndroidChart's components.ComponentBase: a chart part that can be switched off (also the description
// and the legend here).
package com.github.mikephil.charting.components;

public class ComponentBase {
	boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
