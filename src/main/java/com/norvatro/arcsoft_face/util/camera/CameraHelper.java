/*
 * The caller builds a CameraHelper with the Builder and calls init, which starts the camera at
 * once if the view's surface already exists and otherwise waits for it. start opens the camera,
 * sets the display orientation, the NV21 format and the preview size, binds the texture and the
 * frame callback, and then reports onCameraOpened or onCameraError. Frames then flow through
 * onPreviewFrame to the listener. stop runs when the surface is destroyed or release is called.
 * start and stop are synchronized and share the camera field, so a repeated call to either does
 * nothing.
 */
package com.norvatro.arcsoft_face.util.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.TextureView;

import java.util.List;

/**
 * 相机帮助类
 * Opens the camera (android.hardware.Camera) once the preview TextureView has its surface, previews NV21
 * frames onto it at the preview size closest to the screen's shape, and hands each frame to the listener.
 */
public class CameraHelper implements Camera.PreviewCallback {
    /**
     * Non-null only while a camera is open. start returns early when it is set and stop when it is
     * null, which keeps a second open or a second release from happening.
     */
    private Camera camera;
    private int cameraId;
    private int displayOrientation;
    private DisplayMetrics metrics;
    /**
     * A Surface.ROTATION_* value from 0 to 3, which getCameraOri multiplies by 90 to get degrees.
     */
    private int rotation;
    /**
     * When this is null or not below Camera.getNumberOfCameras(), start falls back to camera 0.
     */
    private Integer specificCameraId;
    /**
     * Not used for any drawing here; it is only handed on to the listener in onCameraOpened.
     */
    private boolean isMirror;
    private TextureView previewView;
    private CameraListener cameraListener;

    private CameraHelper(Builder builder) {
        metrics = builder.metrics;
        rotation = builder.rotation;
        specificCameraId = builder.specificCameraId;
        isMirror = builder.isMirror;
        previewView = builder.previewView;
        cameraListener = builder.cameraListener;
    }

    /**
     * 初始化：预览视图可用时打开相机，销毁时关闭相机
     */
    public void init() {
        // Setting this listener replaces any listener already on the view.
        previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                start(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                stop();
                // Returning true lets the TextureView release the SurfaceTexture itself; the
                // camera has already let go of it in stop.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        // If the surface already exists, onSurfaceTextureAvailable does not fire for it, so the
        // camera has to be started here.
        if (previewView.isAvailable()) {
            start(previewView.getSurfaceTexture());
        }
    }

    private synchronized void start(SurfaceTexture surfaceTexture) {
        if (camera != null) {
            return;
        }
        // For example, a requested id of 1 on a device with a single camera opens camera 0
        // instead.
        cameraId = specificCameraId != null && specificCameraId < Camera.getNumberOfCameras() ? specificCameraId : 0;
        try {
            camera = Camera.open(cameraId);
            // This must run after cameraId is assigned, because getCameraOri reads the info of
            // that camera.
            displayOrientation = getCameraOri();
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            // This is null when the camera lists no sizes; the camera then keeps its default
            // preview size.
            Camera.Size previewSize = getBestPreviewSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            camera.setParameters(parameters);
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
            return;
        }
        if (cameraListener != null) {
            // Reached only when every setup step succeeded.
            cameraListener.onCameraOpened(camera, cameraId, displayOrientation, isMirror);
        }
    }

    /**
     * The clockwise rotation that shows the camera's frames upright for the screen's rotation.
     */
    private int getCameraOri() {
        // Worked examples: a front camera with orientation 270 and rotation 0 gives (360 - 270 %
        // 360) % 360 = 90. A back camera with orientation 90 and rotation 1 (90°) gives (90 - 90 +
        // 360) % 360 = 0. The front-camera formula subtracts from 360 to offset the mirrored
        // preview.
        int degrees = rotation * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported size whose shape is nearest the screen's, and of those the one nearest the screen's long side.
     */
    private Camera.Size getBestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // metrics must have been set on the Builder. Otherwise this throws inside start's try
        // block, and the error is reported through onCameraError.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // For example, a 1080×2340 screen gives a ratio of about 2.17. A zero short side falls
        // back to 4:3.
        float ratio = shortSide == 0 ? 4f / 3f : (float) longSide / shortSide;
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            float difference = Math.abs((float) size.width / size.height - ratio);
            float bestDifference = Math.abs((float) best.width / best.height - ratio);
            // A size replaces the current best only if its ratio is closer by more than 0.01. If
            // the two ratios are within 0.01 of each other, the size whose width is nearer the
            // screen's long side wins. With a ratio of 2.17, 2280×1080 (about 2.11) beats
            // 1920×1080 (about 1.78).
            if (difference < bestDifference - 0.01f || (Math.abs(difference - bestDifference) <= 0.01f
                    && Math.abs(size.width - longSide) < Math.abs(best.width - longSide))) {
                best = size;
            }
        }
        return best;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (cameraListener != null) {
            cameraListener.onPreview(data, camera);
        }
    }

    private synchronized void stop() {
        if (camera == null) {
            return;
        }
        // The frame callback is cleared before the preview stops, so no frame reaches the listener
        // after the camera is released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        // Nulling the field lets a later onSurfaceTextureAvailable open the camera again.
        camera = null;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    /**
     * 释放：关闭相机，不再接收预览视图的事件
     */
    public void release() {
        // stop runs before the listener is dropped, so onCameraClosed is still delivered.
        stop();
        previewView.setSurfaceTextureListener(null);
        cameraListener = null;
    }

    /**
     * previewOn must be set before init, because init dereferences the view. Values that are not
     * set stay at null, 0 or false.
     */
    public static final class Builder {
        private DisplayMetrics metrics;
        private int rotation;
        private Integer specificCameraId;
        private boolean isMirror;
        private TextureView previewView;
        private CameraListener cameraListener;

        public Builder metrics(DisplayMetrics metrics) {
            this.metrics = metrics;
            return this;
        }

        /**
         * @param rotation the display's rotation, Surface.ROTATION_0 to ROTATION_270
         */
        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder specificCameraId(Integer specificCameraId) {
            this.specificCameraId = specificCameraId;
            return this;
        }

        public Builder isMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder previewOn(TextureView previewView) {
            this.previewView = previewView;
            return this;
        }

        public Builder cameraListener(CameraListener cameraListener) {
            this.cameraListener = cameraListener;
            return this;
        }

        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
