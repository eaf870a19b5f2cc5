package com.norvatro.arcsoft_face.util;

import android.graphics.Rect;
import android.hardware.Camera;

import com.norvatro.arcsoft_face.model.DrawInfo;
import com.norvatro.arcsoft_face.widget.FaceRectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸框绘制帮助类
 * Maps face boxes found in camera frames onto the preview view and hands them to a FaceRectView.
 */
public class DrawHelper {
    private int previewWidth;
    private int previewHeight;
    private int canvasWidth;
    private int canvasHeight;
    private int cameraDisplayOrientation;
    private int cameraId;
    private boolean isMirror;

    /**
     * @param previewWidth             camera frame width
     * @param previewHeight            camera frame height
     * @param canvasWidth              preview view width
     * @param canvasHeight             preview view height
     * @param cameraDisplayOrientation the rotation given to Camera.setDisplayOrientation
     * @param cameraId                 the camera in use
     * @param isMirror                 whether the preview view is shown mirrored
     */
    public DrawHelper(int previewWidth, int previewHeight, int canvasWidth, int canvasHeight,
                      int cameraDisplayOrientation, int cameraId, boolean isMirror) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.cameraDisplayOrientation = cameraDisplayOrientation;
        this.cameraId = cameraId;
        this.isMirror = isMirror;
    }

    public void setCameraDisplayOrientation(int cameraDisplayOrientation) {
        this.cameraDisplayOrientation = cameraDisplayOrientation;
    }

    /**
     * 绘制人脸框：替换视图中原有的人脸框
     */
    public void draw(FaceRectView faceRectView, List<DrawInfo> drawInfoList) {
        if (faceRectView == null) {
            return;
        }
        List<DrawInfo> viewDrawInfoList = new ArrayList<>();
        for (DrawInfo drawInfo : drawInfoList) {
            viewDrawInfoList.add(new DrawInfo(adjustRect(drawInfo.getRect())));
        }
        faceRectView.clearFaceInfo();
        faceRectView.addFaceInfo(viewDrawInfoList);
    }

    /**
     * A box in frame coordinates to view coordinates. The platform shows a front camera's frame flipped
     * left to right and then turned clockwise by the display orientation; the box goes the same way, is
     * scaled to the view, and is flipped once more when the view itself is mirrored.
     */
    private Rect adjustRect(Rect rect) {
        int w = previewWidth;
        int h = previewHeight;
        Rect r = new Rect(rect);
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            r.set(w - rect.right, rect.top, w - rect.left, rect.bottom);
        }
        Rect turned = new Rect();
        switch (cameraDisplayOrientation) {
            case 90:
                turned.set(h - r.bottom, r.left, h - r.top, r.right);
                w = previewHeight;
                h = previewWidth;
                break;
            case 180:
                turned.set(w - r.right, h - r.bottom, w - r.left, h - r.top);
                break;
            case 270:
                turned.set(r.top, w - r.right, r.bottom, w - r.left);
                w = previewHeight;
                h = previewWidth;
                break;
            default:
                turned.set(r);
                break;
        }
        float scaleX = (float) canvasWidth / w;
        float scaleY = (float) canvasHeight / h;
        Rect result = new Rect((int) (turned.left * scaleX), (int) (turned.top * scaleY),
                (int) (turned.right * scaleX), (int) (turned.bottom * scaleY));
        if (isMirror) {
            result.set(canvasWidth - result.right, result.top, canvasWidth - result.left, result.bottom);
        }
        return result;
    }
}
