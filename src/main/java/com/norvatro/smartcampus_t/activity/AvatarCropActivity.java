/*
 * Frame style, width and height are copied from the ImagePicker singleton onto the CropImageView
 * before the picture is set, and the output size and rectangle flag are read from it again at save
 * time. The path extra is decoded by decode, which samples the file down and turns it upright; a
 * missing path or a failed decode shows a toast and closes. The forward button runs saveCrop,
 * which asks the view for the framed bitmap, writes it as PNG or JPEG to a cache file and hands
 * the path back.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.view.CropImageView;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：shows the picture at "AlbumAvatarCropAvatarPath" under the ImagePicker's crop frame; "完成"
 * saves the framed part (ImagePicker output size) to the avatar cache and returns its path under
 * "AvatarCachePath" with RESULT_OK.
 */
public class AvatarCropActivity extends TitleActivity {

    /**
     * Pictures are decoded at most this many pixels on their longer side.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropImageView cropImageView;
    private ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_crop);
        setTitle("裁剪图片");
        showForwardBtn("完成");

        imagePicker = ImagePicker.getInstance();
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        // Each setter calls initFrame, which waits for a bitmap and a view size, so the frame
        // settings take effect once the picture arrives.
        cropImageView.setFocusStyle(imagePicker.getStyle());
        cropImageView.setFocusWidth(imagePicker.getFocusWidth());
        cropImageView.setFocusHeight(imagePicker.getFocusHeight());

        String path = getIntent().getStringExtra(Intents.EXTRA_ALBUM_AVATAR_CROP_AVATAR_PATH);
        // A null path skips decoding; the return after finish stops the rest of onCreate.
        Bitmap bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            ToastUtil.shortToast(this, "图片无法打开");
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);

        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        boolean isSaveRectangle = imagePicker.isSaveRectangle();
        // Output size comes from ImagePicker; with the circle style getCropBitmap turns it into a
        // square of the smaller side.
        Bitmap cropBitmap = cropImageView.getCropBitmap(imagePicker.getOutPutX(), imagePicker.getOutPutY(), isSaveRectangle);
        // Null while the view has no bitmap or frame; the tap then does nothing.
        if (cropBitmap == null) {
            return;
        }
        // A round crop keeps its transparent corners only as PNG.
        boolean isRound = imagePicker.getStyle() == CropImageView.Style.CIRCLE && !isSaveRectangle;
        // Round crops go to a fixed avatar.png in the avatar cache folder and others to the path
        // FileUtil gives, so each save overwrites the previous file of that name.
        File file = isRound ? new File(FileUtil.getCacheAvatarDir(this), "avatar.png")
                : new File(FileUtil.getAvatarCacheFilePath(this));
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Quality 90 matters only for JPEG; PNG is lossless. A failed open throws
            // FileNotFoundException, an IOException caught below.
            cropBitmap.compress(isRound ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (IOException e) {
            LogUtil.e("saveCrop(): " + e.getMessage());
            ToastUtil.shortToast(this, "图片保存失败");
            return;
        } finally {
            // Closed on every path; after a failed open the stream is still null and is skipped.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra(Intents.EXTRA_AVATAR_CACHE_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Decodes the file scaled down to MAX_DECODE_SIZE and turned upright as its EXIF data says.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the longer side fits: a 5000x3000 photo gives 5000/2 = 2500, still above
        // 2048, then 5000/4 = 1250, so sampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            // Mirrored and normal orientations leave degree 0, so the bitmap is returned as
            // decoded.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            // A failed EXIF read is only logged; the picture is used without rotation.
            LogUtil.e("decode(): " + e.getMessage());
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotated copy; for 90 or 270 degrees its width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
