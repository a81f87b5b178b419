/*
 * Describes a home tab by gc_id, gc_name and image url, plus a local select flag. Only the id,
 * name and flag have setters.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class HomeTabBean implements Serializable {
    private String gc_id;
    private String gc_name;
    private String gc_img_url;
    /**
     * transient keeps select out of Java serialization, so a deserialized tab is unselected until
     * setSelect is called.
     */
    private transient boolean select;

    public String getGc_id() {
        return gc_id;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public void setGc_name(String gc_name) {
        this.gc_name = gc_name;
    }

    public String getGc_img_url() {
        return gc_img_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
