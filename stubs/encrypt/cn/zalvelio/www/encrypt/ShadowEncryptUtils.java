// Stand-in for the native library EnCrypt that EncryptUtils loads: a Robolectric shadow (registered in
// robolectric.properties) that skips System.loadLibrary and computes the sign in Java. The server
// stand-in checks the sign with the same method.
package cn.zalvelio.www.encrypt;

import cn.zalvelio.other.sign.Sign;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EncryptUtils.class)
public class ShadowEncryptUtils {

    private static final String KEY = "EnCrypt stand-in key";

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** SHA-1 hex of the three inputs and the library's key */
    @Implementation
    public static String encryptString(String appkey, String uuid, String timestamp) {
        return Sign.GenerateSign(appkey + "|" + uuid + "|" + timestamp + "|" + KEY);
    }
}
