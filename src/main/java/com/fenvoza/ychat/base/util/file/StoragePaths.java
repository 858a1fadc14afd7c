/*
 * Builds fixed absolute directory paths under the external storage root. Each path is made from an
 * earlier one by appending a segment.
 */
package com.fenvoza.ychat.base.util.file;

import android.os.Environment;

public class StoragePaths {

    // 根目录
    public static final String externalRootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    // Android/data目录
    public static final String androidDataDir = externalRootDir + "/Android/data";

    // APP根目录
    public static final String appDir = externalRootDir + "/YChat";

    // 数据目录
    public static final String dataDir = appDir + "/Data";

    // 录制目录
    public static final String recordDir = appDir + "/Record";

}
