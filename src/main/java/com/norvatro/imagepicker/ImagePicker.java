/*
 * A process-wide singleton that holds settings the caller changes before opening the picker.
 * ImageGridActivity reads the loader, the camera flag and the selection limit when it builds and
 * fills its grid. The other values have defaults of a rectangular 280×280 frame and an 800×800
 * output.
 */
package com.norvatro.imagepicker;

import com.norvatro.imagepicker.loader.ImageLoader;
import com.norvatro.imagepicker.view.CropImageView;

/**
 * Settings shared by the picture picker (ImageGridActivity) and the crop screens: the image loader, whether
 * the grid offers the camera, how many pictures may be selected, and the crop frame and output size.
 */
public class ImagePicker {
    /**
     * Created lazily in the synchronized getInstance, so every caller shares one instance.
     */
    private static ImagePicker instance;

    /**
     * Null until setImageLoader is called; the grid then loads no thumbnails.
     */
    private ImageLoader imageLoader;
    /**
     * When this is true, grid position 0 is the camera cell and each picture shifts one position
     * later.
     */
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle = false;
    /**
     * The grid refuses new selections once this many are chosen. A value of 0 or less blocks every
     * selection, and the grid then shows the limit as 0.
     */
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
