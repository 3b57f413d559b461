/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as hex, two digits per
 * byte, giving 32 characters.
 */
package com.prirotec.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string as 32 lowercase hex digits, used to name files after URLs.
 */
public class MD5 {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java requires every platform to provide MD5 and UTF-8, so neither checked exception
            // is expected; each is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
