package com.norvatro.arcsoft_face.util.camera;

import android.hardware.Camera;

/**
 * 相机事件回调
 */
public interface CameraListener {
    /**
     * The camera is open and previewing.
     *
     * @param displayOrientation the rotation given to Camera.setDisplayOrientation
     */
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    /**
     * One NV21 preview frame.
     */
    void onPreview(byte[] nv21, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    /**
     * The display orientation of the open camera changed. CameraHelper sets it only when it opens the
     * camera, so it does not call this.
     */
    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
