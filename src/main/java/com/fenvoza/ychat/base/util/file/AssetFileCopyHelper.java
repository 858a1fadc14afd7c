/*
 * Makes the asset copy available from the file utility package by passing every argument unchanged
 * to AssetFileCopier. Callers get the same lazily run Observable, subscribed on the io scheduler.
 */
package com.fenvoza.ychat.base.util.file;

import io.reactivex.Observable;

import android.content.Context;

import com.fenvoza.ychat.base.rx.AssetFileCopier;

public class AssetFileCopyHelper {

    public static Observable<Boolean> copyAssetFile(Context context, boolean isForceReplace,
                                             String assetTargetMD5, String assetSourceName,
                                             String targetFullPath) {

        return AssetFileCopier.copyAssetFile(context, isForceReplace, assetTargetMD5,
                assetSourceName, targetFullPath);
    }

}
