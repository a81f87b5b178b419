/*
 * Pairs a version string with a url, both read-only and null unless filled by reflection or
 * deserialization.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class AppVersionBean implements Serializable {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
