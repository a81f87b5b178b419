/*
 * Event object holding one public message string, set at construction.
 */
package com.elvotec.kris.easyrent.event;

/*
* 图片上传成功
* */
public class UploadSuccessEvent {
    public String message;

    public UploadSuccessEvent(String message) {
        this.message = message;
    }
}
