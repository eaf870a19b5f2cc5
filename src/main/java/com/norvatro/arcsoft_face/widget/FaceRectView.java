/*
 * Draws an outline of each current face box over the camera preview. DrawHelper replaces the boxes
 * by calling clearFaceInfo and then addFaceInfo. Both can be called off the UI thread because they
 * use postInvalidate, and onDraw then walks a snapshot of the copy-on-write list.
 */
package com.norvatro.arcsoft_face.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvatro.arcsoft_face.model.DrawInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 人脸框视图：叠在预览上，画出当前的人脸框
 * The lists may change on the camera's thread, so they are copy-on-write and redraws are posted.
 */
public class FaceRectView extends View {
    /**
     * Iteration in onDraw sees a snapshot, so changes made at the same time on the camera thread
     * cannot throw ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<DrawInfo> drawInfoList = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceRectView(Context context) {
        this(context, null);
    }

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        // The stroke is 3 dp converted to pixels, for example 9 px at a density of 3.0.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawInfo drawInfo : drawInfoList) {
            canvas.drawRect(drawInfo.getRect(), paint);
        }
    }

    public void clearFaceInfo() {
        drawInfoList.clear();
        postInvalidate();
    }

    public void addFaceInfo(List<DrawInfo> faceInfoList) {
        drawInfoList.addAll(faceInfoList);
        postInvalidate();
    }
}
