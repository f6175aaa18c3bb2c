/*
 * True only for exactly eleven digits starting with 1, since matches needs the whole string to
 * fit; null gives false.
 */
package com.mivivan.common.util;

public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }
}
