/*
 * Saves a bitmap as a JPEG in a public Pictures folder and lets the user know the outcome.
 * BitmapUtil writes the file and creates the folder if needed, and only a successful write leads
 * to the media scan and the success toast.
 */
package com.norvatro.smartcampus_t.network.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.norvatro.smartcampus_t.utils.BitmapUtil;
import com.norvatro.smartcampus_t.utils.MediaScanner;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.io.File;

/**
 * 下载文件保存工具类
 */
public class FileUtils {

    /**
     * 相册中的应用目录名
     */
    private static final String GALLERY_DIR = "intelliCampusT";

    /**
     * 保存图片到相册：a JPEG in Pictures/intelliCampusT, then the media scanner is told, and a toast
     * says how it went.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GALLERY_DIR);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Quality 100 is the highest JPEG setting. saveBitmap returns false on a null bitmap or on
        // any write error, and that sends control to the failure toast.
        if (BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 100)) {
            new MediaScanner(context).scanFile(file.getAbsolutePath(), "image/jpeg");
            ToastUtil.shortToast(context, "图片已保存至相册");
        } else {
            ToastUtil.shortToast(context, "图片保存失败");
        }
    }
}
