/*
 * Checks whether a path names an existing regular file. Directories, a null file and an empty path
 * all give false.
 */
package com.fenvoza.ychat.base.util.file;

import android.text.TextUtils;

import java.io.File;

public class FileExistUtil {

    public static boolean isFileExists(File file) {
        boolean ret = false;

        if (file != null && file.isFile()) {
            ret = file.exists();
        }

        return ret;
    }

    public static boolean isFileExists(String fullPath) {
        boolean exist = false;

        if (!TextUtils.isEmpty(fullPath)) {
            File file = new File(fullPath);
            exist = isFileExists(file);
        }

        return exist;
    }

}
