/*
 * Compares two decimal strings by value, so "1.0" and "1.00" are equal.
 */
package com.dorrivik.mapmark.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    public static int compare(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2));
    }
}
