/*
 * Helpers that use the application context from MyApplication to look up mipmap resources by name
 * and read asset files as text, plus two ways to get a local file's size. Failures are printed or
 * ignored, and the methods return 0 or "" instead of throwing.
 */
package com.galvitia.common.util;

import android.content.Context;

import com.galvitia.engine.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;

public class FileUtil {

    public static int getMipmapImage(String type) {
        Context context = MyApplication.getApplication();
        // Android's getIdentifier returns 0 when no mipmap resource with that name exists in this
        // package.
        return context.getResources().getIdentifier(type,
                "mipmap", context.getPackageName());
    }

    /**
     * Reads an asset as text. readLine drops line breaks, so the lines are joined with no
     * separator and then trimmed. The reader uses the platform default charset. An IOException
     * gives "".
     */
    public static String getAssetsFile(String fileName) {
        InputStream input = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            input = MyApplication.getApplication().getAssets().open(fileName);
            isr = new InputStreamReader(input);
            br = new BufferedReader(isr);
            String line = "";
            StringBuffer sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
            input.close();
            return sb.toString().trim();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the reader, the stream reader and the stream again in that
            // order. It also covers the error path, where the closes inside the try were never
            // reached.
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (input != null) {
                    input.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * 使用FileChannel获取文件大小
     * 通过FileInputStream获取channel, 文件大小即channel的size
     *
     * @param file
     * @return
     */
    public static long getFileSizeForFileChannel(File file) {
        FileInputStream fis = null;
        FileChannel fc = null;
        try {
            long size = 0;

            if (file.exists() && file.isFile()) {
                fis = new FileInputStream(file);
                fc = fis.getChannel();
                return fc.size();
            } else {
                return size;
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            // Closes the stream and its channel on every path, including the early returns inside
            // the try.
            try {
                if (null != fis)
                    fis.close();

                if (null != fc) {
                    fc.close();
                }
            } catch (IOException ie) {
            }
        }
        return 0;
    }

    /**
     * Same result as the channel version, but read from File.length. A missing file or a directory
     * gives 0.
     */
    public static long getFileSizeForLength(File file) {
        long size = 0;
        if (file.exists() && file.isFile()) {
            size = file.length();
        }
        return size;
    }

}
