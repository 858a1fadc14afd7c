/*
 * Checks that AssetFileCopier leaves an existing target file alone when it is called with these
 * arguments.
 */
package com.fenvoza.ychat.base.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AssetFileCopierTest {

    @Test
    public void anExistingTargetWithNoHashToCheckIsKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The target is created empty beforehand, so any copied bytes would show up as a non-zero
        // length.
        File target = new File(context.getFilesDir(), "model/bd_etts_text.dat");
        target.getParentFile().mkdirs();
        assertTrue(target.createNewFile());
        assertTrue(AssetFileCopier.copyAssetFile(context, false, "", "litepal.xml", target.getPath())
                .timeout(5, TimeUnit.SECONDS).blockingFirst());
        // A length of 0 shows the asset was not copied over the file, even though the copier
        // reported true.
        assertEquals(0, target.length());
    }
}
