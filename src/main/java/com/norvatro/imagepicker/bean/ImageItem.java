package com.norvatro.imagepicker.bean;

import java.io.Serializable;

/**
 * One picture: its file path. Two items are the same picture when their paths are equal.
 */
public class ImageItem implements Serializable {
    public String path;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String otherPath = ((ImageItem) o).path;
        return path == null ? otherPath == null : path.equals(otherPath);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
