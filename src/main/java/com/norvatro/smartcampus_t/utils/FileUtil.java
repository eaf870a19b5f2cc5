/*
 * Works out app storage locations. These are camera and avatar folders under the context's
 * internal cache, an app folder under the external cache, and a document folder under the external
 * storage root. Each folder getter goes through createFile, so asking for a location also creates
 * the directory when it is missing. readFileToString and writeStringToFile move a whole file to
 * and from a String, printing rather than throwing I/O errors. deleteDir removes a tree depth
 * first.
 */
package com.norvatro.smartcampus_t.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件管理工具类
 */
public class FileUtil {

    /**
     * 应用缓存主目录名
     */
    private static final String EXTERNAL_CACHE_APP_DIR = "intelliCampusT";

    /**
     * 照相功能的图片缓存地址
     */
    private static final String CACHE_CAMERA_DIR = "camera";

    /**
     * 头像缓存路径
     */
    private static final String CACHE_AVATAR_DIR = "avatar";

    /**
     * 头像图片名
     */
    private static final String AVATAR_IMG = "avatar.jpg";
    /**
     * 外存文件路径：文档
     */
    private static final String EXTERNAL_APP_FILE_DIR = "/" + EXTERNAL_CACHE_APP_DIR + "/file";

    /**
     * 创建文件夹
     *
     * @param parent
     * @param child
     * @return
     */
    public static File createFile(File parent, String child) {
        // Makes a directory, not a plain file. mkdirs creates the child and any missing parents,
        // and its boolean result is ignored, so the caller gets the File whether or not creation
        // worked.
        File getFile = new File(parent, child);
        if (!getFile.exists()) {
            getFile.mkdirs();
        }
        return getFile;
    }

    /**
     * 递归删除所有文件
     *
     * @param dir
     * @return
     */
    public static boolean deleteDir(File dir) {
        // Children go first because File.delete only removes empty directories. The first child
        // that fails stops the walk and returns false, leaving whatever was already deleted gone.
        // A null argument counts as success.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // list returns null when the directory cannot be read, and that is reported as
            // failure.
            if (children == null) {
                return false;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && !dir.isDirectory()) {
            return dir.delete();
        } else {
            return true;
        }
    }

    /**
     * 获得头像文件
     *
     * @param context
     * @return
     */
    public static String getAvatarCacheFilePath(Context context) {
        // The name is fixed, so every saved avatar lands at cache/avatar/avatar.jpg and replaces
        // the previous one.
        return new File(getCacheAvatarDir(context), AVATAR_IMG).getAbsolutePath();
    }

    /**
     * 根据Context获取头像图片文件夹
     *
     * @param context
     * @return
     */
    public static File getCacheAvatarDir(Context context) {
        return createFile(getCacheDir(context), CACHE_AVATAR_DIR);
    }

    /**
     * 根据Context获取 / data / data / com . example . xxxx / cache文件夹
     *
     * @param context
     * @return
     */
    public static File getCacheDir(Context context) {
        if (context == null) {
            // Fails fast with an explicit message instead of failing later inside a File
            // constructor.
            throw new NullPointerException("Context can not be null !!");
        }
        return context.getCacheDir();
    }

    /**
     * 根据Context获取照相功能图片文件夹
     *
     * @param context
     * @return
     */
    public static File getCameraCacheDir(Context context) {
        return createFile(getCacheDir(context), CACHE_CAMERA_DIR);
    }

    /**
     * 根据Context获获取照相功能图片缓存文件夹路径
     *
     * @param context
     * @return
     */
    public static String getCameraCacheFilePath(Context context) {
        // Only a path is built and no file is created. The millisecond timestamp gives a new name
        // per call, e.g. .../cache/camera/guanyu_<millis>.jpg, but two calls in the same
        // millisecond get the same path.
        return getCameraCacheDir(context).getAbsolutePath() + "/guanyu_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 获取对应外存存储的文档目录
     */
    public static File getExternalAPPFileDir() {
        // The child begins with a slash, yet File(parent, child) still resolves it beneath the
        // parent, giving <external root>/intelliCampusT/file.
        return createFile(getExternalStorageDirectory(), EXTERNAL_APP_FILE_DIR);
    }

    /**
     * 获取外存缓存目录
     *
     * @param context
     * @return
     */
    public static File getExternalCacheAppDir(Context context) {
        return createFile(getExternalCacheDir(context), EXTERNAL_CACHE_APP_DIR);
    }

    /**
     * 获取对应Context的外存存储缓存的文件夹
     *
     * @param context
     * @return
     */
    public static File getExternalCacheDir(Context context) {
        if (context == null) {
            throw new NullPointerException("Context can not be null !!");
        }
        // Android returns null here when shared storage is not available, and
        // getExternalCacheAppDir passes that value straight on to createFile.
        return context.getExternalCacheDir();
    }

    /**
     * 获取外存存储主目录
     *
     * @return
     */
    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 行政区域json文件名称
     */
    public static final String CHINA_DISTRICT_FILE_NAME = "ChinaDistrict.txt";


    /**
     * 读取对应文件路径的文件，并将文件内容转换为字符串（该方法需异步调用，避免耗时操作，阻塞线程）
     *
     * @param filePath   文件路径
     * @return 字符串
     */
    public static String readFileToString(String filePath) {

        FileInputStream inputStream = null;
        try {
            // The whole file is gathered in memory in 2048-byte reads before being returned.
            inputStream = new FileInputStream(filePath);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.close();
            inputStream.close();

            // The bytes are decoded with the platform default charset. Any IOException, including
            // a missing file, ends in the "" below, so a missing file and an empty one read the
            // same.
            return outStream.toString();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Reached on success too. Closing a FileInputStream that is already closed has no
            // effect, so the second close is harmless.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }


    /**
     * 将字符串内容写入指定文件路径的文件中(该方法须异步调用，避免耗时操作，阻塞线程)
     *
     * @param filePath   文件路径
     * @param fileString 要缓存的文件内容字符串
     */
    public static void writeStringToFile(String filePath, String fileString) {
        FileWriter fileWriter = null;
        try {
            // FileWriter without the append flag truncates an existing file and does not create
            // missing parent folders. Any failure is caught and printed, so the caller cannot tell
            // whether the write happened.
            fileWriter = new FileWriter(filePath);
            BufferedWriter writer = new BufferedWriter(fileWriter);
            writer.write(fileString);
            writer.close();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
