package com.zalvelio.sportwatch.http.online.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {
	public static final int BUFFER = 8192;
	
	/** 
	   * GZip compress 
	   */  
	public static byte[] compressGZip(byte[] data) {
		byte[] b = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			GZIPOutputStream gzip = new GZIPOutputStream(bos, data.length);

			gzip.write(data);
			gzip.flush();
			gzip.finish();
			gzip.close();

			b = bos.toByteArray();
			bos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return b;
	}

	/** 
	   *  GZip decompress 
	   */  
	public static byte[] decompressGZip(byte[] data) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// ByteArrayInputStream实例化
		ByteArrayInputStream byteArrayInputStream;
		try {
			byteArrayInputStream = new ByteArrayInputStream(data);
			GZIPInputStream gzipInputStream = new GZIPInputStream(
					byteArrayInputStream);
			byte[] buf = new byte[BUFFER];
			int len = 0;
			try {
				while ((len = gzipInputStream.read(buf, 0, BUFFER)) != -1) {
					byteArrayOutputStream.write(buf, 0, len);
				}
				gzipInputStream.close();
				byteArrayInputStream.close();
				byte[] bs2 = byteArrayOutputStream.toByteArray();
				byteArrayOutputStream.close();

				return bs2;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
