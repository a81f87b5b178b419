/*
 * Event object wrapping one LocalMedia item passed in at construction.
 */
package com.elvotec.kris.easyrent.event;

import com.luck.picture.lib.entity.LocalMedia;

public class ShoppingCameraResultEvent {
    public LocalMedia localMedia;//要上传视频的
    public ShoppingCameraResultEvent(LocalMedia localMedia){
        this.localMedia=localMedia;
    }
}
