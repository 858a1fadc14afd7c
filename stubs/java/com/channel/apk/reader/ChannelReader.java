// Stand-in for the channel-reader library, which no registry serves: reads the channel that the
// build stamps into the app's APK (the entry META-INF/channel, see build/android.sh). Returns ""
// when the APK has none or can't be read.
package com.channel.apk.reader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            ZipEntry entry = apk.getEntry("META-INF/channel");
            if (entry == null) return "";
            try (InputStream in = apk.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8").trim();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
