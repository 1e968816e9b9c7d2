package com.zalvelio.sportwatch.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileSaver {

	public interface OnZipReleaseListener {
		void onStarted();

		void onProgress(int progress);

		void onError(String msg);

		void onEnd(List<String> fileList);
	}

	/**
	 * 解压zip到destDir，回调解压出的文件列表
	 */
	public static void releaseZIPFile(String zipPath, String destDir, OnZipReleaseListener listener) {
		listener.onStarted();
		List<String> files = new ArrayList<String>();
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipPath);
			String base = new File(destDir).getCanonicalPath() + File.separator;
			int total = zip.size();
			int done = 0;
			byte[] buffer = new byte[8192];
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(destDir, entry.getName());
				if (!out.getCanonicalPath().startsWith(base)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					out.getParentFile().mkdirs();
					InputStream in = zip.getInputStream(entry);
					OutputStream os = new FileOutputStream(out);
					int n;
					while ((n = in.read(buffer)) > 0) {
						os.write(buffer, 0, n);
					}
					os.close();
					in.close();
					files.add(out.getAbsolutePath());
				}
				listener.onProgress(++done * 100 / total);
			}
		} catch (Exception e) {
			listener.onError(e.getMessage());
			return;
		} finally {
			try {
				if (zip != null) {
					zip.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		listener.onEnd(files);
	}

	/**
	 * 读取文本文件，失败时为null
	 */
	public static String readFileDataString(String path) {
		try {
			File file = new File(path);
			byte[] data = new byte[(int) file.length()];
			InputStream in = new FileInputStream(file);
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			in.close();
			return new String(data, 0, off, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
