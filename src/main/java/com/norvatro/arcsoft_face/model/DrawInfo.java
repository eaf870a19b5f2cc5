/*
 * Wraps the rectangle of one face box, which DrawHelper passes to FaceRectView to be drawn.
 */
package com.norvatro.arcsoft_face.model;

import android.graphics.Rect;

/**
 * 人脸框绘制信息：一个人脸框的位置
 */
public class DrawInfo {
    private Rect rect;

    public DrawInfo(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
