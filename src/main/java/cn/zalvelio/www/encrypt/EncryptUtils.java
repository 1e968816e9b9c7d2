package cn.zalvelio.www.encrypt;

public class EncryptUtils {
	static{
        System.loadLibrary("EnCrypt");
    }
	public static native String encryptString(String appkey, String UUID, String timestamp);
}
