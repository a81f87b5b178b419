/*
 * Serializable pair of a text and an int image resource, set by the constructor but publicly
 * writable.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
    public String text;
    public int imgRes;

    public HomeBannerBean(String text, int imgRes) {
        this.text = text;
        this.imgRes = imgRes;
    }
}
