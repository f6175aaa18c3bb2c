/*
 * Declares a serializable type with no fields or behaviour of its own.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class HealthRecordModel implements Serializable {
}
