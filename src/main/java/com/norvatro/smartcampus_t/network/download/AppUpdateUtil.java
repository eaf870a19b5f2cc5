/*
 * Runs one APK update from the moment the dialog opens until installation or failure. updateApp
 * starts a download on the RxJava io scheduler, writeApk streams the bytes to disk and posts
 * progress, and every outcome returns to the main thread through mainHandler. On success the
 * dialog is dismissed, the listener is told and the installer is launched. On failure the dialog
 * is dismissed and fail hands the error text to the listener. The download thread touches the
 * dialog and the listener only inside runnables posted to the main thread.
 */
package com.norvatro.smartcampus_t.network.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;
import com.norvatro.smartcampus_t.network.RestfulApiService;
import com.norvatro.smartcampus_t.network.ServiceGenerator;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.view.dialog.DownloadProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 应用更新下载
 * <p>
 * Downloads the APK that the version check names (its downloadAddress, absolute or relative to
 * the server) into the app's external cache directory, showing a DownloadProgressDialog, then
 * hands the file to AppUtil.installApk. The listener may be set after updateApp: it is read when
 * the download ends, on the main thread.
 */
public class AppUpdateUtil {

    private final Context context;
    /**
     * Bound to the main looper, so work posted from the download thread runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every updateApp call, and dismissDialog and the progress updates act on the
     * latest one.
     */
    private DownloadProgressDialog dialog;
    private OnProgressListener onProgressListener;

    public AppUpdateUtil(Context context) {
        this.context = context;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * Call this on the main thread, since it creates and shows a dialog directly.
     */
    public void updateApp(VersionCheckResult versionCheckResult) {
        dialog = new DownloadProgressDialog(context, R.style.BaseDialog);
        dialog.show();
        dialog.setDialogTitle("版本更新");
        dialog.setDialogAppMessage(versionCheckResult);

        final String url = versionCheckResult.getDownloadAddress();
        // A blank address fails at once: the dialog that was just shown is dismissed on the next
        // main-loop pass and onFail receives the message.
        if (url == null || url.trim().isEmpty()) {
            fail("下载地址为空");
            return;
        }
        final File apkFile = new File(FileUtil.getExternalCacheAppDir(context), getApkName(url, versionCheckResult.getVersionNum()));
        LogUtil.i("updateApp(): " + url + " -> " + apkFile.getAbsolutePath());

        // subscribeOn(io) runs both the request and onNext on an io thread. There is no observeOn,
        // so the callbacks stay off the main thread, which is why they post to mainHandler.
        ServiceGenerator.createService(RestfulApiService.class)
                .downloadFileWithUrlSync(url.trim())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The whole body is written here on the io thread before anything else
                            // is posted.
                            writeApk(body, apkFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The partly written file is removed so no truncated APK stays in the
                            // cache.
                            apkFile.delete();
                            fail(describe(e));
                            // Returning here keeps the success runnable, and with it installApk,
                            // from running on the deleted file.
                            return;
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                // The listener field is read now, so a listener set after
                                // updateApp still receives the file, and it is told before the
                                // installer starts.
                                if (onProgressListener != null) {
                                    onProgressListener.onFinish(apkFile);
                                }
                                AppUtil.installApk(context, apkFile);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network failures and HTTP error responses from the Retrofit observable
                        // arrive here, and describe turns them into text.
                        fail(describe(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs on the download thread; the progress goes to the dialog on the main thread whenever its
     * percentage changes (only when the size is known).
     */
    private void writeApk(ResponseBody body, File apkFile) throws IOException {
        // OkHttp reports -1 when the length is unknown. Then total is not positive and no progress
        // is posted, although the file is still written in full.
        long total = body.contentLength();
        long written = 0;
        // Starting at -1 makes the first chunk always post, even when it rounds to 0%.
        int lastPercent = -1;
        InputStream inputStream = body.byteStream();
        OutputStream outputStream;
        // If the file cannot be opened, the body is closed here because the finally below only
        // covers the copy loop.
        try {
            outputStream = new FileOutputStream(apkFile);
        } catch (IOException e) {
            body.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                written += len;
                if (total > 0) {
                    // Multiplying before dividing keeps precision in long arithmetic: 4,096 of
                    // 10,000,000 bytes gives 409,600 / 10,000,000 = 0, and 150,000 bytes gives 1.
                    final int percent = (int) (written * 100 / total);
                    // The percentage only rises, so posting only when it changes caps the posts at
                    // 101 per download instead of one per 8 KB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // By the time this runs, the dialog may already have been
                                // dismissed.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.updateProgress(percent);
                                }
                            }
                        });
                    }
                }
            }
            outputStream.flush();
        } finally {
            // The streams are closed even when the copy throws, and the IOException still reaches
            // the catch in onNext.
            outputStream.close();
            inputStream.close();
            body.close();
        }
    }

    /**
     * Callable from any thread, because both the dismissal and onFail run on the main thread.
     */
    private void fail(final String errorInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (onProgressListener != null) {
                    onProgressListener.onFail(errorInfo);
                }
            }
        });
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static String describe(Throwable e) {
        // Some exceptions carry no message, and toString then gives at least the class name.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    /**
     * The name the address ends in when that is an .apk, else one made from the version number.
     */
    private static String getApkName(String url, String versionNum) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.toLowerCase().endsWith(".apk")) {
            return name;
        }
        // A null version number gives smartcampus_t_new.apk.
        return "smartcampus_t_" + (versionNum == null ? "new" : versionNum) + ".apk";
    }

    /**
     * Each updateApp outcome reaches at most one of these methods, always on the main thread, and
     * neither is called when no listener is set.
     */
    public interface OnProgressListener {
        void onFail(String errorInfo);

        void onFinish(File file);
    }
}
