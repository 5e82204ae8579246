/*
 * Saves a bitmap as a JPEG under external storage and asks the media scanner to index it. It also
 * shrinks a bitmap's dimensions when its JPEG size exceeds 32 KB, scaling through zoomImage.
 */
package com.galvitia.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.util.toasty.MyToast;
import com.lzy.okgo.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static void saveBitmap(String name, Bitmap mBitmap, Context mContext) {
        // Target folder under the external storage root. It is created first, and nothing is
        // written if it still does not exist.
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/galvitia/engine/img";
        IOUtils.createFolder(sdCardPath);
        if (!AppHelper.fileIsExist(sdCardPath)) {
            MyToast.normalWithoutIconSquare("文件夹路径不存在！");
        } else {
            File file = new File(sdCardPath, name);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Writes JPEG at quality 80 to a file named by the caller, replacing any file
                // already at that path.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦
                MyToast.normalWithoutIconSquare("二维码保存成功！");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    //压缩图片质量
    public static Bitmap ImageCompress(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options=100;
        // Encodes at quality 100 only to measure the byte size. The returned bitmap is resized,
        // not re-encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        double length = baos.toByteArray().length;
        //长度大于32KB  压缩图片的长和高
        if (length > 32 * 1024) {  //压缩图片的长和高
            //压缩比例
            double scale = length / (32 * 1024);

            //计算压缩后的长和高
            double width = bitmap.getWidth() / Math.sqrt(scale);
            double height = bitmap.getHeight() / Math.sqrt(scale);
            bitmap = zoomImage(bitmap, width, height);
        }
        return  bitmap;
    }
    //图片按比例大小压缩方法（根据Bitmap图片压缩）
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }
}
