/*
 * Callback for saving, updating or removing an address, each given the AddressModel involved.
 */
package com.mivivan.medicalpioneer.ui.listener;

import com.mivivan.medicalpioneer.model.AddressModel;

public interface AddressActionListener {

    void onAddressSave(AddressModel address);

    void onAddressUpdate(AddressModel address);

    void onAddressRemove(AddressModel address);

}
