/*
 * Reads resultStatus from a raw result map; a null map or a missing key leaves it null.
 */
package com.mivivan.medicalpioneer.model;

import java.util.Map;

public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
