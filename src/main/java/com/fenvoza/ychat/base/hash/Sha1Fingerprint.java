/*
 * Hashes a byte array with SHA-1 and formats the digest as uppercase hex byte pairs joined by
 * colons, or returns null if SHA-1 is unavailable.
 */
package com.fenvoza.ychat.base.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Sha1Fingerprint {
    public static String fingerprint(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] hashed = messageDigest.digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : hashed) {
                String hex = Integer.toHexString(b & 0xFF).toUpperCase(Locale.US);
                // Pads single-digit bytes, so 0x0A gives "0A".
                if (hex.length() == 1) {builder.append("0");}
                builder.append(hex).append(":");
            }
            String fingerprint = builder.toString();
            // Drops the trailing colon, so the 20-byte digest gives 59 characters.
            return fingerprint.substring(0, fingerprint.length() - 1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
