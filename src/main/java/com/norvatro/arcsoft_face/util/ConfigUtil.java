package com.norvatro.arcsoft_face.util;

import android.content.Context;

import com.arcsoft.face.FaceEngine;

/**
 * 人脸引擎配置
 */
public class ConfigUtil {
    private static final String PREFERENCES_NAME = "arcsoft_face_config";
    private static final String KEY_FT_ORIENT = "ftOrient";

    /**
     * The face orientation the engine looks for in video frames: the setting if one is stored, else faces turned
     * 270 degrees, as the front camera delivers them on a phone held upright.
     */
    public static int getFtOrient(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_FT_ORIENT, FaceEngine.ASF_OP_270_ONLY);
    }
}
