package cn.zalvelio.other.sign;

import java.security.MessageDigest;
import java.util.Formatter;

public class Sign {

    public static String GenerateSign(String strTmp) {
        String strSign = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.reset();
            byte[] btInput = strTmp.getBytes("UTF-8");
            digest.update(btInput);
            byte[] sign = digest.digest();
            strSign = byteToHex(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strSign;
    }

    private static String byteToHex(final byte[] hash) {
        Formatter formatter = new Formatter();
        for (byte b : hash) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    public static String buildStr(String app_key, String app_secret, String http_method,
                                  String path, String timestamp, String access_token, String secret) {
        return app_key+app_secret+http_method+path+timestamp+access_token+secret;
    }

}
