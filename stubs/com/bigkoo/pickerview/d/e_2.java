// Stand-in for Android-PickerView's listener.OnOptionsSelectListener under its obfuscated name d.e_2: a = onOptionsSelect.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e_2 {
	void a(int options1, int options2, int options3, View v);
}
