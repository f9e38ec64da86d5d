/*
 * Masks the middle four digits of an 11-character phone, e.g. 12345678901 becomes 123****8901;
 * other lengths and null are returned unchanged.
 */
package com.dorrivik.mapmark.utils;

public class StringUtils {

    /*隐藏手机号中间四位*/
    public static String hintPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
