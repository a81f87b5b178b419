/*
 * Holds a banner's adv_title, adv_code and adv_link strings. All three are read-only and start as
 * null.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String adv_title;
    private String adv_code;
    private String adv_link;

    public String getAdv_title() {
        return adv_title;
    }

    public String getAdv_code() {
        return adv_code;
    }

    public String getAdv_link() {
        return adv_link;
    }
}
