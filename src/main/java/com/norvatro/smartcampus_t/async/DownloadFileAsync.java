/*
 * Saves an HTTP response body into the app's external cache directory under the name given to
 * execute, showing download progress, and then acts on the saved file according to its extension.
 * onPreExecute shows the dialog, doInBackground copies the stream and publishes percentages, and
 * onProgressUpdate forwards them to the dialog. onPostExecute dismisses the dialog and then
 * launches a viewer activity, hands the path to the callback, or does nothing. doInBackground
 * returns the saved path, or null on failure, and that value decides which of these branches runs.
 */
package com.norvatro.smartcampus_t.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.IntentUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.view.dialog.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadFileAsync extends AsyncTask<String,Integer,String> {
    private Context context;
    private ProgressDialog dialog;

    private ResponseBody body;

    private DownloadCompleteCallback downloadCompleteCallback;

    /**
     * Without a callback, downloaded jpg, jpeg, png, m4a and mp3 files and failed downloads report
     * nothing.
     */
    public DownloadFileAsync(Context context, ResponseBody body){
        this.context=context;
        this.body=body;

        dialog=(ProgressDialog) DialogUtil.buildProgressDialog(context,context.getResources().getString(R.string.downloading));
    }

    /**
     * Sets up the same as the two-argument constructor, plus the callback that receives media file
     * paths and failed downloads.
     */
    public DownloadFileAsync(Context context, ResponseBody body, DownloadCompleteCallback callback){
        this.context=context;
        this.body=body;
        this.downloadCompleteCallback=callback;

        dialog=(ProgressDialog) DialogUtil.buildProgressDialog(context,context.getResources().getString(R.string.downloading));
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        LogUtil.i("onPreExecute()");

        dialog.show();
    }

    @Override
    protected String doInBackground(String... params){
        LogUtil.i("doInBackground()");

        LogUtil.i("params[0]: "+params[0]);

        String saveFile=null;
        int len;

        double alreadyDownloadLength=0;
        LogUtil.i("init alreadyDownloadLength: "+alreadyDownloadLength);
        double totalLength;

        LogUtil.i("body: "+body);
        // A null body returns null, which makes onPostExecute report null to the callback.
        if(body==null){
            return null;
        }
        // OkHttp gives -1 here when the length is unknown. The check before publishing then skips
        // progress updates, and it does the same for a length of zero.
        totalLength= (double) body.contentLength();
        LogUtil.i("init totalLength: "+totalLength);

        InputStream is=null;
        OutputStream os=null;

        File file;
        try {
            File dir=FileUtil.getExternalCacheAppDir(context);
            // The name from execute is used as it stands, extension included, because
            // onPostExecute chooses its action from the text after the last dot.
            file=new File(dir.getAbsolutePath(),params[0]);
            saveFile=file.getAbsolutePath();
            LogUtil.i("saveFile: "+saveFile);

            byte[] b=new byte[2048];
            is=body.byteStream();
            os=new FileOutputStream(file);
            while((len=is.read(b))!=-1){
                LogUtil.i("read size: "+len);
                os.write(b,0,len);

                alreadyDownloadLength+=len;
                // For example, 1000 of 4000 bytes read publishes 25. When the total is unknown,
                // the dialog stays at whatever value it last showed.
                if(totalLength>0){
                    publishProgress((int)(alreadyDownloadLength/totalLength*100));
                }
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // a failed download yields no path
            saveFile=null;
        }finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }catch(Exception e){
                e.printStackTrace();
                // A failure while closing either stream also discards the path, so the caller sees
                // the download as failed even though the file may exist.
                saveFile=null;
            }
        }

        return saveFile;
    }

    @Override
    protected void onProgressUpdate(Integer... values){
        super.onProgressUpdate(values);
        LogUtil.i("onProgressUpdate()");
        LogUtil.i("values[0]: "+values[0]);

        dialog.updateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String filePath){
        super.onPostExecute(filePath);
        LogUtil.i("onPostExecute(): "+filePath);

        dialog.dismiss();

        String endName;
        Intent intent;

        // Office, pdf and txt files are opened with an activity intent. jpg, jpeg, png, m4a and mp3 go
        // to the callback instead. Any other extension is silently ignored, and the callback is
        // not called.
        if(filePath!=null){
            // For /cache/report.PDF the extension becomes pdf, which selects the pdf intent. A
            // name without a dot yields the whole lowercased path, which matches none of the
            // branches.
            endName=filePath.substring(filePath.lastIndexOf(".")+1).toLowerCase();
            LogUtil.i("endName: "+endName);

            if(endName.equals("doc")||endName.equals("docx")){
                intent= IntentUtil.getWordFileIntent(context,filePath);
            }else if(endName.equals("ppt")||endName.equals("pptx")){
                intent=IntentUtil.getPPTFileIntent(context,filePath);
            }else if(endName.equals("xls")||endName.equals("xlsx")){
                intent=IntentUtil.getExcelFileIntent(context,filePath);
            }else if(endName.equals("pdf")){
                intent=IntentUtil.getPdfFileIntent(context,filePath);
            }else if(endName.equals("txt")){
                intent=IntentUtil.getTextFileIntent(context,filePath);
            }else if(endName.equals("jpg")||endName.equals("jpeg")||endName.equals("png")||endName.equals("m4a")||endName.equals("mp3")){
                LogUtil.i("downloadCompleteCallback: "+downloadCompleteCallback);
                if(downloadCompleteCallback!=null){
                    downloadCompleteCallback.callback(filePath);
                }
                return;
            }else{
                return;
            }

            // Only the document branches reach this point, and each of them has built intent. The
            // intent is started from the context passed to the constructor.
            context.startActivity(intent);
        }else{
            // A null path here covers a missing body as well as a failed write or close.
            if(downloadCompleteCallback!=null){
                downloadCompleteCallback.callback(null);
            }
        }

    }

    public interface DownloadCompleteCallback{
        void callback(String filePath);
    }
}
