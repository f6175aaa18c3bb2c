// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces): an option row's shown text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
	String getPickerViewText();
}
