package com.elbevik.android4g2.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StringUtils {

	public final static String DEF_CHARSET = "UTF-8";

	/**
	 * byte[]转换成16进制字符串
	 *
	 * @param bytes
	 * @return
	 */
	public static String bytes2HexString(byte[] bytes) {
		if (bytes != null && bytes.length > 0) {
			StringBuilder binary = new StringBuilder(bytes.length);
			for (byte b : bytes) {
				binary.append(String.format("%02X ", b));
			}
			return binary.toString();
		}
		return null;
	}
	/**
	 * 颠倒
	 * @param temp
	 * @return
	 */
	public static String upsideDownHexString(String temp) {
		String[] tempArr = temp.trim().split(" ");
		if (tempArr.length == 0) {
			return "";
		}
		StringBuilder dest = new StringBuilder();
		for (int i = tempArr.length -1; i >= 0; i--) {
			dest.append(tempArr[i]+" ");
		}
		return dest.toString().trim();
	}
	public static String string2Hex(String data) {
		byte[] byteData = data.getBytes();
		StringBuilder binary = new StringBuilder(byteData.length);
		for (byte b : byteData) {
			binary.append(String.format("%02X ", b));
		}
		return binary.toString();
	}

	public static String hexString2String(String temp) {
		if(TextUtils.isEmpty(temp)){
			return "";
		}
		String[] tempArr = new String[temp.length() / 2];
		for (int i = 0; i < tempArr.length; i++) {
			tempArr[i] = temp.substring(i*2, i*2 + 2);
		}
		if (tempArr.length == 0) {
			return "";
		}
		StringBuilder dest = new StringBuilder();
		for (int i = 0; i < tempArr.length; i++) {
			dest.append((char)Integer.parseInt(tempArr[i], 16));
		}
		return dest.toString().trim();
	}

	public static String toStringHex(String s) {
		byte[] baKeyword = new byte[s.length() / 2];
		for (int i = 0; i < baKeyword.length; i++) {
			try {
				baKeyword[i] = (byte) (0xff & Integer.parseInt(
						s.substring(i * 2, i * 2 + 2), 16));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			s = new String(baKeyword, "utf-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return s;
	}

	public static byte uniteBytes(byte src0, byte src1) {
		byte _b0 = Byte.decode("0x" + new String(new byte[] { src0 }))
				.byteValue();
		_b0 = (byte) (_b0 << 4);
		byte _b1 = Byte.decode("0x" + new String(new byte[] { src1 }))
				.byteValue();
		byte ret = (byte) (_b0 ^ _b1);
		return ret;
	}

	public static byte[] HexString2Bytes(String src) {
		byte[] ret = new byte[8];
		byte[] tmp = src.getBytes();
		for (int i = 0; i < 8; i++) {
			ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
		}
		return ret;
	}

	/**
	 * 补零，返回的字符串长度为2
	 * 
	 * @param number
	 * @return
	 */
	public static String fillLeftZeroString(int number) {
		return String.format("%02d", number);
	}

	public static String fillLeftZeroString(int[] arr) {
		StringBuilder str=new StringBuilder();
		for (int i : arr) {
			str.append(String.format("%02d", i));
		}
		return str.toString();
	}

	/*
	 * * 以md5密码加密
	 * 
	 * @param str
	 * 
	 * @return
	 */
	public static String md5Password(String key) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			digest = null;
			e.printStackTrace();
		}
		digest.update(key.getBytes());
		byte result[] = digest.digest();
		StringBuffer buffer = new StringBuffer("");
		for (int i = 0; i < result.length; i++) {
			int number = result[i];
			if (number < 0)
				number += 256;
			if (number < 16)
				buffer.append("0");
			buffer.append(Integer.toHexString(number));
		}
		return buffer.toString();
	}

	public static final String DES_PASSWORD = "YOUR_DES_KEY_PLACEHOLDER";
	private static final String IV_PASSWORD = "01234567";

	public static String decodeDES(String message) throws Exception {
		SecretKey deskey;
		DESedeKeySpec spec = new DESedeKeySpec(DES_PASSWORD.getBytes());
		SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
		deskey = keyfactory.generateSecret(spec);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		IvParameterSpec ips = new IvParameterSpec(IV_PASSWORD.getBytes());
		cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
		byte[] decryptData = cipher.doFinal(Base64.decode(message));
		return new String(decryptData, "UTF-8");

	}

	/**
	 * 昵称校验,支持- _ 及中英文
	 */
	public static boolean validNickName(String text) {
		for (int i = 0; i < text.length(); i++) {
			String s = String.valueOf(text.charAt(i));
			if (s.matches("\\p{Punct}")) {
				if (!"-".equals(s) && !"_".equals(s)) {
					return false;
				}
			}
		}
		return true;
	}

	// region 数据持久化
	public static <T> T getSerializableEntity(String path)
	{
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		T person = null;
		ObjectInputStream ois = null;
		try {
			FileInputStream fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			person = (T) ois.readObject();
		} catch (Exception e) {
			if (file.exists()) {
				file.delete();
			}
			e.printStackTrace();
		}finally {
			if(ois!=null){
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return person;
	}

	public static boolean existsSerializableEntityFile(String path) {
		File file = new File(path);
		return file.exists();
	}

	public static <T> void saveSerializableEntity(String path, T info)
	{
		File file = new File(path);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			file.delete();
		}

		ObjectOutputStream oos = null;
		try {
			FileOutputStream fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(info);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != oos) {
				try {
					oos.flush();
					oos.close();
					oos = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	// endregion
}
