/*
 * Builds view intents for office, PDF and text files. Each public helper picks a MIME type and
 * hands off to one private builder that makes the URI and sets the flags. For Word, PowerPoint and
 * Excel the type depends on whether the lower-cased path ends with the Open XML extension.
 */
package com.norvatro.smartcampus_t.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 打开各类文件的Intent：ACTION_VIEW on the file, shared through the FileProvider
 * (authority "&lt;package&gt;.fileprovider") from Android 7 on.
 */
public class IntentUtil {

    public static Intent getWordFileIntent(Context context, String filePath) {
        // Any path not ending in .docx, including .doc and names with no extension, gets the older
        // Word type. A null path throws on toLowerCase.
        return getViewFileIntent(context, filePath, filePath.toLowerCase().endsWith(".docx")
                ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                : "application/msword");
    }

    public static Intent getPPTFileIntent(Context context, String filePath) {
        return getViewFileIntent(context, filePath, filePath.toLowerCase().endsWith(".pptx")
                ? "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                : "application/vnd.ms-powerpoint");
    }

    public static Intent getExcelFileIntent(Context context, String filePath) {
        return getViewFileIntent(context, filePath, filePath.toLowerCase().endsWith(".xlsx")
                ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                : "application/vnd.ms-excel");
    }

    public static Intent getPdfFileIntent(Context context, String filePath) {
        return getViewFileIntent(context, filePath, "application/pdf");
    }

    public static Intent getTextFileIntent(Context context, String filePath) {
        return getViewFileIntent(context, filePath, "text/plain");
    }

    private static Intent getViewFileIntent(Context context, String filePath, String mimeType) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets a non-Activity context start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths, so the caller gets an exception instead of an intent.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        return intent;
    }
}
