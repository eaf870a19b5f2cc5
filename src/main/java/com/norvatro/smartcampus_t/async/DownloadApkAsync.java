/*
 * Writes an already-fetched HTTP response body to an apk file on external storage while showing
 * progress. The body and callback are given at construction, and execute takes the file name
 * without its extension. doInBackground copies the stream in 4096-byte chunks and publishes a
 * percentage after each chunk. onProgressUpdate passes that percentage to the progress dialog, and
 * onPostExecute dismisses the dialog and hands the File to the callback.
 */
package com.norvatro.smartcampus_t.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.view.dialog.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadApkAsync extends AsyncTask<String,Integer,File> {
    private Context context;
    private ProgressDialog dialog;

    private ResponseBody body;

    private DownloadCompleteCallback downloadCompleteCallback;

    public DownloadApkAsync(Context context, ResponseBody body, DownloadCompleteCallback downloadCompleteCallback){
        this.context=context;
        this.body=body;
        this.downloadCompleteCallback=downloadCompleteCallback;

        dialog= (ProgressDialog) DialogUtil.buildProgressDialog(context,context.getResources().getString(R.string.downloading));
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        LogUtil.i("onPreExecute()");

        dialog.show();
    }

    @Override
    protected File doInBackground(String... params){
        LogUtil.i("doInBackground()");

        LogUtil.i("params[0]: "+params[0]);

        String saveFile;
        int len;

        double alreadyDownloadLength=0;
        LogUtil.i("init alreadyDownloadLength: "+alreadyDownloadLength);
        double totalLength;

        LogUtil.i("body: "+body);
        // With no body the task ends with null, so the callback receives a null File.
        if(body==null){
            return null;
        }
        // Held as a double so the percentage below is computed in floating point instead of being
        // cut off by integer division.
        totalLength= (double) body.contentLength();
        LogUtil.i("init totalLength: "+totalLength);

        InputStream is=null;
        OutputStream os=null;

        File file=null;
        try {
            // The target directory is the external storage root, then the app_name string, then
            // apk. It is created along with any missing parents on first use.
            File dir=new File(Environment.getExternalStorageDirectory().getPath()+File.separator+context.getResources().getString(R.string.app_name)+File.separator+"apk");
            if(!dir.exists()){
                dir.mkdirs();
            }
            // The name from execute gets .apk appended, so passing update saves update.apk and
            // replaces any earlier file with that name.
            file=new File(dir.getAbsolutePath(),params[0]+".apk");
            saveFile=file.getAbsolutePath();
            LogUtil.i("saveFile: "+saveFile);

            byte[] b=new byte[4096];
            is=body.byteStream();
            os=new FileOutputStream(file);
            while((len=is.read(b))!=-1){
                os.write(b,0,len);

                alreadyDownloadLength+=len;
                // For example, 8192 bytes read of 32768 total gives 0.25 times 100, which is
                // published as 25.
                publishProgress((int)(alreadyDownloadLength/totalLength*100));
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                // Both streams are closed whatever the outcome, the input stream first.
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return file;
    }

    @Override
    protected void onProgressUpdate(Integer... values){
        super.onProgressUpdate(values);

        dialog.updateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file){
        super.onPostExecute(file);
        LogUtil.i("onPostExecute()");

        dialog.dismiss();

        if(downloadCompleteCallback!=null){
            downloadCompleteCallback.callback(file);
        }
    }

    public interface DownloadCompleteCallback{
        void callback(File file);
    }
}
