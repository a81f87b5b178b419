/*
 * Hashes a string with MD5 and returns the digest as hex text.
 */
package com.elvotec.kris.easyrent.jmessage.pickerimage.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The MD5 of the string's UTF-8 bytes as 32 lower-case hex digits; null for null.
     */
    public static String getStringMD5(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so %02x gives two digits; byte -1
                // becomes "ff", not "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Only reached when the platform has no MD5 digest; callers then get null.
            return null;
        }
    }
}
