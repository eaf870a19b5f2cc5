// Stand-in for the ArcSoft face engine (com.arcsoft.face.FaceEngine, vendor jar + native code, not served).
// active() is the licence activation: this stand-in holds no licence and always refuses it. So, like an engine
// that was never activated, init() fails and every call on images answers that the engine is not initialised.
// No native code is loaded.
package com.arcsoft.face;

import android.content.Context;

import com.arcsoft.face.enums.DetectMode;

import java.util.List;

public class FaceEngine {
    public static final int ASF_FACE_DETECT = 0x1;
    public static final int ASF_FACE_RECOGNITION = 0x4;
    public static final int ASF_AGE = 0x8;
    public static final int ASF_GENDER = 0x10;
    public static final int ASF_FACE3DANGLE = 0x20;
    public static final int ASF_LIVENESS = 0x80;
    /** Image format: NV21, as camera previews deliver. */
    public static final int CP_PAF_NV21 = 0x802;
    /** Face orientation priority: faces turned 270 degrees only. */
    public static final int ASF_OP_270_ONLY = 0x4;

    public int active(Context context, String appId, String sdkKey) {
        return ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
    }

    public int init(Context context, DetectMode detectMode, int orientPriority, int scale, int maxFaceNum,
                    int combinedMask) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public static int getVersion(VersionInfo versionInfo) {
        versionInfo.version = "stand-in (no engine)";
        return ErrorInfo.MOK;
    }

    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        return ErrorInfo.MERR_BAD_STATE;
    }

    public int process(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList,
                       int combinedMask) {
        return ErrorInfo.MERR_BAD_STATE;
    }

    public int getFace3DAngle(List<Face3DAngle> face3DAngleList) {
        return ErrorInfo.MERR_BAD_STATE;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo,
                                  FaceFeature feature) {
        return ErrorInfo.MERR_BAD_STATE;
    }

    public int unInit() {
        return ErrorInfo.MERR_BAD_STATE;
    }
}
