package com.elvotec.kris.easyrent.ui.photopick;

import java.io.Serializable;

/**
 * A picked image: its local file path. PhotoPickActivity returns a list of these as "data".
 */
public class ImageInfo implements Serializable {
    public String path;

    public ImageInfo(String path) {
        this.path = path;
    }
}
