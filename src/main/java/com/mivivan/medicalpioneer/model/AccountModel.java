/*
 * Holds one account's balance as a whole number, readable but not settable from outside.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class AccountModel implements Serializable {

    private int accountBalance;

    public int getAccountBalance() {
        return accountBalance;
    }
}
