/*
 * Reads and writes bitmaps on disk. zoomPicFile decodes twice: first for the size only, then for
 * the pixels at a reduced sample size, and it finishes with an exact scale. saveBitmap compresses
 * the bitmap into a file and closes the stream on every path.
 */
package com.norvatro.smartcampus_t.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class BitmapUtil {

    /**
     * 按尺寸缩小图片文件：decoded with a power-of-two sample size, then scaled down (aspect kept)
     * until its sides just cover width x height. Smaller pictures stay as they are. Null if the
     * file cannot be decoded.
     */
    public static Bitmap zoomPicFile(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // A bounds-only decode allocates no pixels. A size of zero or less means the file was
        // missing or was not an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Example: a 4000x3000 file with a 1000x600 target doubles from 1 to 2 to 4 and stops
        // there, because 4000/8=500 is below 1000. That gives a decode of about 1000x750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        // The larger of the two ratios keeps both sides at or above the target. Continuing the
        // example, max(1000/1000, 600/750) is 1, so the decoded bitmap is returned unscaled.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // Math.max(1, ...) prevents a zero side, which createScaledBitmap rejects.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // createScaledBitmap may return the source itself, so the source is recycled only when a
        // new bitmap was made.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 以JPEG格式保存图片
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, int quality) {
        return saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG, quality);
    }

    /**
     * 保存图片到文件（父目录不存在时创建），成功返回true
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If it fails, the FileOutputStream constructor
            // throws and the method returns false.
            parent.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // compress reports failure by returning false rather than throwing, and that value
            // becomes the result.
            boolean saved = bitmap.compress(format, quality, outputStream);
            outputStream.flush();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
