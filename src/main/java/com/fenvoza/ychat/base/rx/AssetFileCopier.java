/*
 * Wraps an asset copy in an RxJava Observable that emits a single Boolean and then completes, with
 * the work subscribed on the io scheduler. The subscribe body first ensures the target's parent
 * directory exists. It then either keeps the existing file, when the hash matches or no hash is
 * given, or streams the asset over it. Errors are reported as a false item rather than through
 * onError.
 */
package com.fenvoza.ychat.base.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.hash.FileMd5;
import com.fenvoza.ychat.base.util.file.FileCreateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFileCopier {

    /**
     * Copies assetSourceName to targetFullPath unless the existing file's MD5 equals
     * assetTargetMD5 and isForceReplace is false. e.a gets true after a copy, a matching hash, or
     * for an existing target with no hash to check. It gets false when the parent directory cannot
     * be made or an IOException occurs.
     */
    public static Observable<Boolean> copyAssetFile(final Context context,
                                             final boolean isForceReplace,
                                             final String assetTargetMD5,
                                             final String assetSourceName,
                                             final String targetFullPath) {

        // Nothing runs until a subscriber attaches, and each subscription repeats the directory
        // check, the hashing and the copy.
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                // False here covers an empty path, a path with no parent component and a failed
                // mkdirs; in each case the stream emits false and no file is touched.
                if (FileCreateUtil.createParentDir(targetFullPath)) {
                    // 如果文件MM存在，校验MM
                    File targetFile = new File(targetFullPath);
                    boolean isCopyWrong = false;
                    // The existing file is hashed only when a hash is given, the target exists and
                    // no forced replace is asked; if any of these fails, control goes straight to
                    // the copy decision below.
                    if (!TextUtils.isEmpty(assetTargetMD5) && targetFile.exists() && !isForceReplace) {
                        String targetMD5 = FileMd5.computeMd5(targetFullPath);
                        YLog.debug("RxFile-->test-->MD5-->sourceMD5=" + assetTargetMD5);
                        YLog.debug("RxFile-->test-->MD5-->     dest=" + targetMD5);
                        // An empty computed hash is treated as a mismatch, the same as a different
                        // hash.
                        if (!TextUtils.isEmpty(targetMD5) && assetTargetMD5.equals(targetMD5)) {
                            e.onNext(true);
                            e.onComplete();
                        } else {
                            // This flag sends control into the copy branch below even though the
                            // target exists.
                            isCopyWrong = true;
                        }
                    }

                    // After a hash match all three conditions are false, so both this branch and
                    // the else-if are skipped, and the single true already emitted stands.
                    if (!targetFile.exists() || isForceReplace || isCopyWrong) {
                        InputStream istream = null;
                        FileOutputStream fostream = null;

                        try {
                            // The asset is read through the AssetManager, and FileOutputStream
                            // replaces any existing content at the target path.
                            istream = context.getResources().getAssets().open(assetSourceName);
                            fostream = new FileOutputStream(targetFullPath);
                            int length = -1;
                            int bufferSize = 1024;
                            byte[] buffer = new byte[bufferSize];
                            // Copies in 1024-byte chunks until read returns -1; for a 2500-byte
                            // asset the loop writes 1024, 1024 and then 452 bytes.
                            while ((length = istream.read(buffer, 0, bufferSize)) >= 0) {
                                fostream.write(buffer, 0, length);
                            }

                            // Success is emitted before the finally block closes both streams.
                            e.onNext(true);
                            e.onComplete();
                            return;
                        } catch (IOException exception) {
                            // An IOException from opening, reading or writing becomes a false
                            // item, not an onError signal.
                            exception.printStackTrace();
                            e.onNext(false);
                            e.onComplete();
                            return;
                        } finally {
                            // The output stream is closed first, and a failure closing it is only
                            // printed, so the input stream is still closed afterwards.
                            if (fostream != null) {
                                try {
                                    fostream.close();
                                } catch (IOException exception) {
                                    exception.printStackTrace();
                                }
                            }

                            if (istream != null) {
                                try {
                                    istream.close();
                                } catch (IOException exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    } else if (TextUtils.isEmpty(assetTargetMD5)) {
                        // An existing target with no hash to check against is kept as it is.
                        e.onNext(true);
                        e.onComplete();
                    }
                } else {
                    // Reached when the parent directory cannot be made, so no copy is attempted.
                    e.onNext(false);
                    e.onComplete();
                    return;
                }
            }
        });

        // Moves the blocking file work onto the io scheduler; observers still receive results on
        // that thread unless the caller adds observeOn.
        return observable.subscribeOn(Schedulers.io());
    }

}
