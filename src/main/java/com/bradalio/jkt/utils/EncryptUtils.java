/*
 * Hashes strings into lowercase hexadecimal text. md5 uses MD5 and encryptToSHA uses SHA-1, and
 * both hash the string's bytes in the platform default charset. byte2hex does the hex conversion
 * for the SHA-1 path.
 */
package com.bradalio.jkt.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {
    public static String md5(String str) {
        // Empty or null input returns an empty string without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bs = messageDigest.digest(str.getBytes());
            String hexValue = "";
            for (byte b : bs) {
                // Masking with 0xff turns a signed byte such as -1 into 255, which prints as ff.
                // Values under 16 get a leading zero, so 0x0a becomes "0a" and the result is
                // always 32 characters.
                int val = ((int) b) & 0xff;
                if (val < 16) {
                    hexValue = hexValue + "0";
                }
                hexValue += Integer.toHexString(val);
            }
            return hexValue;
        } catch (
                NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encryptToSHA(String info) {
        byte[] digesta = null;
        try {
            MessageDigest alga = MessageDigest.getInstance("SHA-1");
            alga.update(info.getBytes());
            digesta = alga.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byte2hex(digesta);
    }

    /**
     * Each byte becomes exactly two hex digits, so a 20-byte SHA-1 digest gives 40 characters.
     */
    public static String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }

        return hs;
    }
}
