/*
 * Callback that receives the AreaModel that was selected.
 */
package com.mivivan.medicalpioneer.ui.listener;

import com.mivivan.medicalpioneer.model.AreaModel;

public interface AreaSelectListener {

    void onAreaSelected(AreaModel area);

}
