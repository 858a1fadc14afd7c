/*
 * Reads key-value Properties files from disk and looks up entries with defaults. loadProperties
 * first ensures the file exists, creating it empty if needed, and then loads it. Any failure
 * leaves an empty Properties object rather than throwing.
 */
package com.fenvoza.ychat.base.util.properties;

import android.text.TextUtils;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.file.FileCreateUtil;
import com.fenvoza.ychat.base.util.file.FileExistUtil;

import java.io.FileInputStream;
import java.util.Properties;

public class PropertiesUtil {

    public static String getProperty(Properties properties, String key, String defValue) {
        String ret;

        if (properties != null && !TextUtils.isEmpty(key)) {
            ret = properties.getProperty(key, defValue);
        } else {
            // Without a Properties object, or with an empty key, a null default becomes an empty
            // string; on the lookup path a missing key returns defValue as given, which may be
            // null.
            ret = (defValue == null) ? "" : defValue;
        }

        return ret;
    }

    public static boolean isFileReady(String fullPath) {
        boolean ret = false;

        if (!TextUtils.isEmpty(fullPath)) {
            try {
                if (FileExistUtil.isFileExists(fullPath)) {
                    ret = true;
                } else {
                    // createFile also makes missing parent directories before creating the empty
                    // file.
                    ret = FileCreateUtil.createFile(fullPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                YLog.error("PropertiesUtil-->createFileProperties, e=" + e.getMessage());
            }
        }

        return ret;
    }

    public static Properties loadProperties(String fullPath) {
        Properties properties = new Properties();

        if (!TextUtils.isEmpty(fullPath)) {
            try {
                // The result is ignored: if creation fails, opening the stream throws, and the
                // catch returns the empty Properties.
                isFileReady(fullPath);
                // try-with-resources closes the stream even when load throws.
                try (FileInputStream inputStream = new FileInputStream(fullPath)) {
                    properties.load(inputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
                YLog.error("PropertiesUtil-->getFilesProperties, e=" + e.getMessage());
            }
        }

        return properties;
    }
}
