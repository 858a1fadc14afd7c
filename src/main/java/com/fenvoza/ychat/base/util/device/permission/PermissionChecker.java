/*
 * Checks whether this app holds a permission by asking the Context about the current process's own
 * pid and uid; only PERMISSION_GRANTED gives true.
 */
package com.fenvoza.ychat.base.util.device.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
