/*
 * Reports a boolean result and a message string. result defaults to false.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class UploadResult implements Serializable {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
