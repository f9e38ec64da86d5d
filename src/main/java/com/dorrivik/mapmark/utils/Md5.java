/*
 * Returns the MD5 digest of the text's UTF-8 bytes as 32 lowercase hex characters. Each byte is
 * masked to 0–255 and padded to two digits, so -1 gives ff and 10 gives 0a.
 */
package com.dorrivik.mapmark.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    public static String encode(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
