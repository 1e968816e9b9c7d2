package com.zalvelio.sportwatch.agpsaction;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.intercpter.IIntercepter;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.util.ConstantValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

import org.json.JSONObject;

/**
 * 
 * agps文件下载 -
 * 
 * 
 */
public class AGPSFileAction implements IIntercepter {
    public static final String ACTION_CHECK = "AGPSUBLOX";
    private static String jsonPath = ConstantValue.DIR_AGPS_CACHES + File.separator + "agps.v";
    private static String dir = ConstantValue.DIR_AGPS_CACHES;

    public static byte[][] onPrepareBodyData(byte[] src) {
        String content = new String(src);
        if (!content.startsWith("APGSUBLOXP")) {
            return null;
        }

        int index = BleUtils.byte2Int(src[10]);
        File configFile = new File(jsonPath);
        if (configFile.exists()) {
            try {
                FileInputStream fis = new FileInputStream(configFile);
                byte[] array = new byte[100];
                int length = fis.read(array);
                content = new String(array, 0, length);
                fis.close();

                JSONObject json = new JSONObject(content);
                String fileName = json.optString("fileName");
                File fileData = new File(dir, fileName);
                if (!TextUtils.isEmpty(fileName) && fileData.exists()) {
                    FileInputStream fis2 = new FileInputStream(fileData);
                    int srcSize = fis2.available();
                    fis2.close();
                    if (srcSize > 0) {
                        int packageNum = srcSize % 256 == 0 ? srcSize / 256 : srcSize / 256 + 1;
                        if (index <= packageNum) {
                            RandomAccessFile reader = new RandomAccessFile(fileData, "r");
                            reader.seek((long) (index * 256));
                            byte[] buffer = new byte[256];
                            reader.read(buffer);
                            reader.close();

                            byte[] result = new byte[260];
                            short crc = BleUtils.genCrc(buffer);
                            result[0] = src[9];
                            result[1] = src[10];
                            System.arraycopy(buffer, 0, result, 2, buffer.length);
                            ByteUtil.putShort(result, crc, 258);

                            byte[][] body = new byte[13][20];
                            for (int i = 0; i < body.length; i++) {
                                body[i] = new byte[20];
                                System.arraycopy(result, i * 20, body[i], 0, 20);
                            }
                            return body;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    public byte[][] onResponse(byte[] src) {
        return onPrepareBodyData(src);
    }

}
