/*
 * Treats null, empty and whitespace-only strings as empty.
 */
package com.dorrivik.mapmark.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
