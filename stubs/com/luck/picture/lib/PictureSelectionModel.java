// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): hands the pick to the system picker or camera.
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int recordVideoSecond;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        recordVideoSecond = seconds;
        return this;
    }

    /** The system picker has no camera tile, crop or compression: these are accepted and ignored. */
    public PictureSelectionModel isCamera(boolean b) {
        return this;
    }

    public PictureSelectionModel compress(boolean b) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean b) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    /**
     * This stub hands off to the system camera or the system content picker, unlike
     * PictureSelector, which opens its own picker screen.
     */
    public void forResult(int requestCode) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        Intent intent;
        if (camera) {
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (video && recordVideoSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(video ? "video/*" : mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // maxSelectNum only switches multi-select on here, and the system picker sets no upper
            // count, unlike PictureSelector's own screen, which enforces it.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        selector.start(intent, requestCode);
    }
}
