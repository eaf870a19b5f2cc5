/*
 * Saves a voice clip from an HTTP response body into the app's external cache directory and then
 * plays it through AudioPlayUtil together with an image view. doInBackground writes the stream to
 * the file named by the execute argument and keeps the path in a field, because the task's result
 * type is Void. onPostExecute runs on the main thread and passes that field and the image view to
 * the playback helper. No dialog or progress is shown.
 */
package com.norvatro.smartcampus_t.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.norvatro.smartcampus_t.utils.AudioPlayUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadVoiceAsync extends AsyncTask<String,Integer,Void> {
    private Context context;

    private ResponseBody body;

    private ImageView voiceImg;

    /**
     * Written on the worker thread in doInBackground and read in onPostExecute, which AsyncTask
     * runs only after doInBackground has returned.
     */
    private String filePath;

    public DownloadVoiceAsync(Context context, ResponseBody body, ImageView voiceImg){
        this.context=context;
        this.body=body;
        this.voiceImg=voiceImg;
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        LogUtil.i("onPreExecute()");
        
    }

    @Override
    protected Void doInBackground(String... params){
        LogUtil.i("doInBackground()");

        LogUtil.i("params[0]: "+params[0]);

        int len;

        LogUtil.i("body: "+body);
        // With no body the field keeps its default of null, so onPostExecute hands null to
        // playback.
        if(body==null){
            return null;
        }

        InputStream is=null;
        OutputStream os=null;

        File file;
        try {
            File dir=FileUtil.getExternalCacheAppDir(context);
            file=new File(dir.getAbsolutePath(),params[0]);
            // The path is recorded before writing and cleared again if the write fails.
            filePath=file.getAbsolutePath();
            LogUtil.i("saveFile: "+filePath);

            // The stream is copied in 4096-byte chunks with no progress reporting.
            byte[] b=new byte[4096];
            is=body.byteStream();
            os=new FileOutputStream(file);
            while((len=is.read(b))!=-1){
                os.write(b,0,len);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            filePath=null;
        }finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }catch(Exception e){
                // A failure while closing is only printed and does not clear filePath, so the
                // recorded path is still passed to playback.
                e.printStackTrace();
            }
        }

        return null;
    }


    @Override
    protected void onPostExecute(Void v){
        super.onPostExecute(v);
        LogUtil.i("onPostExecute()");

        // A failed download leaves filePath null, so playVoice only stops what is playing.
        AudioPlayUtil.playVoice(filePath,voiceImg);
    }
}
