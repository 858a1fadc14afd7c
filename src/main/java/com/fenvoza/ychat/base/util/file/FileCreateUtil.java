/*
 * Creates files and parent directories on disk and reports the outcome as a boolean instead of
 * throwing. The String overloads reject empty paths and wrap the path in a File. They then call
 * the File overloads, which hold the logic, catch any exception and log it as an error.
 */
package com.fenvoza.ychat.base.util.file;

import android.text.TextUtils;

import com.fenvoza.ychat.base.log.YLog;

import java.io.File;

public class FileCreateUtil {

    public static boolean createFile(File file) {
        boolean ret = false;

        if (file != null) {
            // An existing regular file counts as success and is left untouched; a directory at
            // this path fails the check, and createNewFile then returns false.
            if (FileExistUtil.isFileExists(file)) {
                ret = true;
            } else {
                try {
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        // The mkdirs result is not checked; if it fails, createNewFile fails too
                        // and false is returned.
                        dir.mkdirs();
                    }
                    ret = file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    YLog.error("FileCreateUtil-->createFile-->e=" + e.getMessage());
                }
            }
        }

        return ret;
    }

    public static boolean createFile(String fullPath) {
        boolean ret = false;

        if (!TextUtils.isEmpty(fullPath)) {
            File file = new File(fullPath);
            ret = createFile(file);
        }

        return ret;
    }

    public static boolean createParentDir(File file) {
        boolean ret = false;

        if (file != null) {
            try {
                File dir = file.getParentFile();
                // A path with no parent component, such as a bare file name, gives null here, and
                // the method returns false.
                if (dir != null) {
                    if (dir.exists()) {
                        ret = true;
                    } else {
                        // mkdirs creates every missing ancestor, and its result becomes the return
                        // value.
                        ret = dir.mkdirs();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                YLog.error("FileCreateUtil-->createParentFile-->e=" + e.getMessage());
            }
        }

        return ret;
    }

    public static boolean createParentDir(String fullPath) {
        boolean exist = false;

        if (!TextUtils.isEmpty(fullPath)) {
            File file = new File(fullPath);
            exist = createParentDir(file);
        }

        return exist;
    }

}
