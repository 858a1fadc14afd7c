/*
 * Ends the app unless its signing certificate's fingerprint matches one of two allowed strings.
 */
package com.fenvoza.ychat.util;

import android.content.pm.Signature;

import com.fenvoza.ychat.app.BaseApplication;
import com.fenvoza.ychat.base.util.app.AppInfo;
import com.fenvoza.ychat.base.hash.Sha1Fingerprint;

/**
 * 判断程序签名（防二次打包）
 */

public class SignatureChecker {

    /**
     * 判断签名一致性，不一致则退出
     */
    public static void checkSignature(){
        String sign = null;
        Signature[] signatures = AppInfo.getSignatures();
        if (signatures != null && signatures.length > 0) {
            // Only the first signature is hashed. With no signatures, sign stays null, matches
            // neither constant, and the app exits.
            sign = Sha1Fingerprint.fingerprint(signatures[0].toByteArray());
        }
        if (!SIGN.equals(sign) && !ALL_TOCHANNEL_SIGN.equals(sign)){
            BaseApplication.exit();
        }
    }

    //允许的签名
    private static final String SIGN = "79:3F:30:E5:40:ED:83:98:D4:9B:1F:E7:B5:8F:37:EB:85:52:9A:61";
    //另一个允许的签名
    private static final String ALL_TOCHANNEL_SIGN = "DE:3E:62:4C:AF:94:28:68:08:FF:66:09:02:0B:0A:8A:C3:AC:40:4D";
}
