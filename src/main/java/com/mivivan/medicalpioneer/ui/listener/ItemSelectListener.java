/*
 * Callback that reports a chosen item by its index.
 */
package com.mivivan.medicalpioneer.ui.listener;

public interface ItemSelectListener {

    void onItemSelected(int index);

}
