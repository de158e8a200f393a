/*
 * Computes the MD5 hex digest of a string's UTF-8 bytes and formats an amount with exactly two
 * decimals.
 */
package com.example.paychat.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class MyUtils {

    //32位小写md5
    public static String md5(String string) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns the signed byte into 0 to 255, so %02x always prints two digits:
                // byte -1 gives ff and 5 gives 05. Sixteen bytes therefore yield 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both checked exceptions are rethrown unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }

    //金额保留两位小数
    public static String formatMoney(double money) {
        // Locale.US keeps a dot as the separator; with HALF_UP rounding, 3.456 gives 3.46 and 2
        // gives 2.00.
        return String.format(Locale.US, "%.2f", money);
    }
}
