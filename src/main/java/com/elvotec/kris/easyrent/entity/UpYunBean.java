/*
 * Holds a single url string, read-only and null until filled.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class UpYunBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
