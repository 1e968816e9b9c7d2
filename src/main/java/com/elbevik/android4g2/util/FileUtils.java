package com.elbevik.android4g2.util;

import android.content.Context;

import com.zalvelio.sportwatch.com.LogPrinter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

public class FileUtils {

    /**
     * 从Assets中读取文件
     */
    public static byte[] readAssets(Context context, String fileName)
    {
        try
        {
            BufferedInputStream bis = new BufferedInputStream(context.getResources().getAssets().open(fileName));
            ByteArrayOutputStream bios = new ByteArrayOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(bios);

            byte[] buffer = new byte[8 * 1024 + 2];
            int c = 0;
            while ((c = bis.read(buffer)) != -1)
            {
                bos.write(buffer, 0, c);
            }
            bos.flush();
            byte[] bt = bios.toByteArray();

            bos.close();
            bis.close();

            return bt;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // 复制文件 ,srcFile:源文件路径，desFile:目标路径
    public static void copyFile(String srcFile, String desFile) {
        int bytesum = 0;
        int byteread = 0;
        try {
            File oldfile = new File(srcFile);
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(srcFile); // 读入原文件
                FileOutputStream fs = new FileOutputStream(desFile); // 到达目标文件
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread); // 从头写到尾
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 删除非当天日志
     * @param file
     */
    public static void deleteFile(File file) {
        Calendar cal = Calendar.getInstance();
        String curLog = TimeUtils.getTime(cal.getTime(),"yyyy-MM-dd");
        cal.add(Calendar.DAY_OF_MONTH, -1);
        String lastDayLog = TimeUtils.getTime(cal.getTime(),"yyyy-MM-dd");

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            if (file.length()>0) {
                for (File file1 : files) {
                    if (!curLog.equals(file1.getName()) && !lastDayLog.equals(file1.getName())) {
                        deleteFile(file1);
                    }
                }
            }
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        LogPrinter.i("删除非今日Log文件！！curLog = " + curLog + ",lastDayLog = " + lastDayLog);
    }

}
