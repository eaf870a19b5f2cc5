/*
 * Shrinks a list of picture files in the background and reports their new paths. onPreExecute
 * shows a loading dialog. doInBackground scales each file down with BitmapUtil and saves it under
 * a fresh name in the app's external cache directory. onPostExecute dismisses the dialog and gives
 * the new paths to the listener, if one is set, in the same order as the input paths.
 */
package com.norvatro.smartcampus_t.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.norvatro.smartcampus_t.utils.BitmapUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.view.dialog.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CompressPicAsync extends AsyncTask<List<String>,Integer,List<String>>{
    private Context context;
    private LoadingDialog dialog;
    private OnCompressListener onCompressListener=null;

    public CompressPicAsync(Context context){
        this.context=context;
        dialog= (LoadingDialog) DialogUtil.buildLoadingDialog(context);
    }

    @Override
    protected List<String> doInBackground(List<String>... lists) {
        LogUtil.i("doInBackground()");
        List<String> picPaths;

        LogUtil.i("picPath.size(): "+lists[0].size());
        // Only the first list passed to execute is read; any further lists are ignored.
        picPaths=lists[0];

        String dirPath;
        String endName;
        String picName;
        String bmpNewPath;
        Bitmap bmp;

        List<String> newPaths=new ArrayList<>();

        for(String picPath:picPaths){
            LogUtil.i("picPath: "+picPath);
            // The extension is whatever follows the last dot, lowercased, so /a/b/Photo.JPG gives
            // jpg. With no dot, lastIndexOf returns -1 and the whole lowercased path is used.
            endName=picPath.substring(picPath.lastIndexOf(".")+1).toLowerCase();
            // A dashless random UUID followed by a second-precision timestamp keeps the names
            // distinct even when several files are handled within the same second. The original
            // extension is kept.
            picName= UUID.randomUUID().toString().replace("-","")+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())+"."+endName;
            dirPath= FileUtil.getExternalCacheAppDir(context).getAbsolutePath();
            bmpNewPath=new File(dirPath,picName).getAbsolutePath();

            // The scaled bitmap is saved at the new path with the arguments 300, 300 and 30 as
            // given to BitmapUtil; the source file is left where it is.
            bmp=BitmapUtil.zoomPicFile(picPath, 300, 300);
            BitmapUtil.saveBitmap(bmp, bmpNewPath, 30);

            File compressedFile=new File(bmpNewPath);
            LogUtil.i("file.length(): "+compressedFile.length());
            LogUtil.i("compressed file path: "+compressedFile.getAbsolutePath());
            newPaths.add(compressedFile.getAbsolutePath());
        }

        return newPaths;
    }

    @Override
    protected void onPostExecute(List<String> newPaths){
        super.onPostExecute(newPaths);
        LogUtil.i("onPostExecute()");
        dialog.dismiss();

        if(onCompressListener!=null){
            onCompressListener.finish(newPaths);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LogUtil.i("onPreExecute()");
        dialog.show();
    }

    public interface OnCompressListener{
        void finish(List<String> newPaths);
    }

    /**
     * The listener is read only in onPostExecute, so it has to be set before the task finishes to
     * receive the paths.
     */
    public void setOnCompressListener(OnCompressListener listener){
        this.onCompressListener=listener;
    }
}
