/*
 * Computes the MD5 of a file's contents as a 32-character lowercase hex string. The path overload
 * returns null for a null or empty path and otherwise delegates to the File overload. The File
 * overload returns an empty string for a null or missing file, or when hashing or reading fails,
 * and closes the file it opened in every case.
 */
package com.fenvoza.ychat.base.hash;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获得文件的MD5哈希值
 */
public class FileMd5 {
    public static String computeMd5(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        return computeMd5(new File(filePath));
    }

    public static String computeMd5(final File file) {
        MessageDigest md;
        RandomAccessFile randomFile = null;
        try {
            md = MessageDigest.getInstance("MD5");
            if (file == null) {
                return "";
            }

            if (!file.exists()) {
                return "";
            }

            String hashValue;
            randomFile = new RandomAccessFile(file, "r");
            // Reads in 10 MB chunks, so large files are hashed without being loaded whole.
            byte[] buffer = new byte[10 * 1024 * 1024];
            int length;
            while ((length=randomFile.read(buffer))!=-1) {
                md.update(buffer, 0, length);
            }
            // Signum 1 treats the digest as positive, so toString(16) gives no minus sign.
            BigInteger bi = new BigInteger(1, md.digest());
            hashValue = bi.toString(16);
            // toString drops leading zero digits; for example, a digest that starts with byte 0x0a
            // yields 31 characters, and one "0" is put in front.
            while(hashValue.length() < 32){
                hashValue = "0" + hashValue;
            }
            return hashValue;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }
}
