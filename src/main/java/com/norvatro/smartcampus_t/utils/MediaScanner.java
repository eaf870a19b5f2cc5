/*
 * Asks the system media scanner to index one file. scanFile records the file and MIME type, then
 * connects. The connection callback scans the file if it exists and is a regular file, and the
 * completion callback disconnects. The pending path lives in fields that the callback reads, so a
 * second scanFile before the connection is made replaces the first.
 */
package com.norvatro.smartcampus_t.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * @Description: MediaScanner:指通知系统媒体库进行扫描，显示
 **/
public class MediaScanner{

    private MediaScannerConnection mConn = null; //媒体库连接
    private ScannerClient mClient = null; //客户端扫描器
    private File mFile = null;//当前需要扫描的文件
    private String mMimeType = null; //文件格式

    public MediaScanner(Context context) {
        if(null == mClient) //如果当前客户端扫描器对象为空
            mClient = new ScannerClient(); //创建一个客户端扫描器
        if(null == mConn){ //如果当前媒体库连接为空，创建一个媒体库连接
            mConn = new MediaScannerConnection(context, mClient);
        }
    }

    /**
     * @param path:传入一个扫描的路径
     * @param mime:当前扫描文件的格式
     */
    public void scanFile(String path, String mime){
        mFile = new File(path);
        mMimeType = mime;
        mConn.connect();  //连接到媒体连接对象上
    }

    //扫描器客户端
    class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient{

        //连接
        public void onMediaScannerConnected(){
            if(null != mFile  &&  mFile.exists()){ //如果当前存在需要扫描的文件
                scan(mFile, mMimeType);
            }
        }

        //扫描
        private void scan(File dir, String mime){
            // A directory or a missing path produces no scan request.
            if(dir.isFile()){ //如果是一个文件
                mConn.scanFile(dir.getAbsolutePath(), mime);
            }
        }

        //扫描完成
        public void onScanCompleted(String path, Uri uri){
            mConn.disconnect(); //扫描完成，断开连接
        }
    }
}
