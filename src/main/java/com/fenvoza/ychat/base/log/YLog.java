/*
 * Wraps Android logging behind one enabled switch and appends crash messages to a text file on
 * external storage. Each of the four level methods defaults the tag to "YChat" and prints only
 * when enabled is true. Here enabled is false, so they produce no logcat output. writeCrashLog
 * ignores that switch: it creates the crash directory and file when needed and appends one
 * timestamped line per call.
 */
package com.fenvoza.ychat.base.log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YLog {
    public static final String crashDir = Environment.getExternalStorageDirectory() + "/YChat/log/crash";
    /**
     * Controls debug, info, error and warn; writeCrashLog writes whatever its value.
     */
    private static boolean enabled = false; //false 屏蔽日志

    public static void debug(String message){
        debug("YChat", message);
    }

    public static void debug(String markTxt, String message){
        if(enabled)
            Log.d(markTxt, message);
    }

    public static void info(String message){
        info("YChat", message);
    }

    public static void info(String markTxt, String message){
        if(enabled)
            Log.i(markTxt, message);
    }

    public static void error(String message){
        error("YChat", message);
    }

    public static void error(String markTxt, String message){
        if(enabled)
            Log.e(markTxt, message);
    }

    public static void warn(String message){
        warn("YChat", message);
    }

    public static void warn(String markTxt, String message){
        if(enabled)
            Log.w(markTxt, message);
    }

    /**
     * 崩溃日志写入文件
     */
    public static void writeCrashLog(String errMsg){
        writeCrashLog("YChat", errMsg);
    }

    public static void writeCrashLog(String markTxt, String errMsg){
        // The pattern gives a two-digit year down to milliseconds, wrapped in brackets.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("[yy-MM-dd_HH-mm-ss-SSS]");
        String strDateTime = simpleDateFormat.format(new Date());

        File directory = new File(crashDir);
        if(!directory.exists()){
            boolean createdSucc = directory.mkdirs();
            // Reported through error(), so it only appears when logging is enabled.
            error("log文件不存在，尝试创建文件夹，路径" + crashDir + "\t创建成果与否=" + createdSucc);
        }

        String crashLog = crashDir + "/crashLog.txt";
        File file = new File(crashLog);
        try {
            if(!file.exists()){
                boolean createdSucc = file.createNewFile();
                error("log文件不存在，尝试创建文件，路径" + crashLog + "\t创建成果与否=" + createdSucc);
            }

            // Append mode keeps earlier entries, and try-with-resources closes the stream even if
            // write throws; each line is the timestamp, "--", the tag, a tab and the message.
            try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)))) {
                out.write(strDateTime + "--" + markTxt + "\t" + errMsg + "\n");
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // IO failures are logged and swallowed, so callers never see an exception from this
            // method.
            error("log文件写入txt失败=" + e.getMessage());
        }
    }
}
